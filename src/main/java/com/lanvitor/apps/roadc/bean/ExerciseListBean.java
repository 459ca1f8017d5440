/*
 * Holds entries, a coupon list and a page object, with the last two reusing types from other
 * beans: coupon entries are HomePageForShopBean.ArticleCoversBean.ListBean and page is
 * ShortVideoDetailBean.PageBean. Changing those borrowed classes changes the shape of this one.
 * Every entry field is read-only.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class ExerciseListBean {

    private List<ListBean> list;
    private List<HomePageForShopBean.ArticleCoversBean.ListBean> coupon;
    /**
     * The fields of this type are defined in ShortVideoDetailBean, not here.
     */
    private ShortVideoDetailBean.PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public List<HomePageForShopBean.ArticleCoversBean.ListBean> getCoupon() {
        return coupon;
    }

    public ShortVideoDetailBean.PageBean getPage() {
        return page;
    }

    public static class ListBean {

        private String id;
        private String aid;
        /**
         * The only numeric entry field, so it is 0 when absent, while id and aid are strings and
         * are null.
         */
        private int acid;
        private String title;
        private String cover;
        private String create_time;
        private String remain_time;
        /**
         * Can be null or empty, so code that iterates the tags should guard against both.
         */
        private List<String> tag;

        public String getId() {
            return id;
        }

        public String getAid() {
            return aid;
        }

        public int getAcid() {
            return acid;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemain_time() {
            return remain_time;
        }

        public List<String> getTag() {
            return tag;
        }
    }
}
