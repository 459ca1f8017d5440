/*
 * Holds one page of live entries together with a next-page number. Each entry carries an id, a
 * title, a cover URL, an author name and avatar, and a hit count.
 */
package com.lanvitor.apps.roadc.bean.live;

import java.util.List;

public class LiveingBean {
    private List<DataBean> data;
    /**
     * nextPage sits directly on this bean, unlike the nested PageBean used by AllLiveBean and
     * HotActivityBean.
     */
    private int nextPage;

    public List<DataBean> getData() {
        return data;
    }

    public int getNextPage() {
        return nextPage;
    }

    public static class DataBean {
        private String id;
        private String live_title;
        private String live_img_url;
        private String author_name;
        private String avatar;
        private int hits;

        public String getId() {
            return id;
        }

        public String getLive_title() {
            return live_title;
        }

        public String getLive_img_url() {
            return live_img_url;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getHits() {
            return hits;
        }
    }
}
