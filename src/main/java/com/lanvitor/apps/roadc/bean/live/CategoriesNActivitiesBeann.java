/*
 * Bundles two independent lists from one payload: activities, each with a live id, link, title and
 * cover image, and categories, each an id and title. Neither list is derived from the other, and
 * both are returned as stored, so either may be null.
 */
package com.lanvitor.apps.roadc.bean.live;

import java.util.List;

public class CategoriesNActivitiesBeann {
    private List<ActivitiesBean> activities;
    private List<CategoriesBean> categories;

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class ActivitiesBean {
        private String live_id;
        private String url;
        private String title;
        private String cover;

        public String getLive_id() {
            return live_id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * A category carries only an id and a display title, with no image.
     */
    public static class CategoriesBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
