/*
 * Holds one page of activity entries and a PageBean whose nextPage gives the following page. Each
 * entry has a title, label, image, link, type and numeric id.
 */
package com.lanvitor.apps.roadc.bean.my;

import java.util.List;

public class HotActivityBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        /**
         * contentSourceType is an int while type is a String, so when absent they read 0 and null
         * respectively.
         */
        private int contentSourceType;
        private String title;
        private String label;
        private int id;
        private String link_url;
        private String type;
        private String image;

        public int getContentSourceType() {
            return contentSourceType;
        }

        public String getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public int getId() {
            return id;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getType() {
            return type;
        }

        public String getImage() {
            return image;
        }
    }

    public static class PageBean {
        /**
         * Reads 0 if never assigned, so a missing value cannot be told apart from page 0.
         */
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
