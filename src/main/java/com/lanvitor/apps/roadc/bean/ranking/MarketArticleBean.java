/*
 * Holds one page of articles and a PageBean with the next page number. Each article has a shop
 * name, creation time, title, cover, an activity flag and an id.
 */
package com.lanvitor.apps.roadc.bean.ranking;

import java.util.List;

public class MarketArticleBean {
    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {
        private String shopname;
        private String create_time;
        private String title;
        private String cover;
        /**
         * is_activity is an int flag and reads 0 when absent, while aid and create_time are
         * Strings.
         */
        private int is_activity;
        private String aid;

        public String getShopname() {
            return shopname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getIs_activity() {
            return is_activity;
        }

        public String getAid() {
            return aid;
        }
    }

    public static class PageBean {
        /**
         * An unset nextPage reads as 0.
         */
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
