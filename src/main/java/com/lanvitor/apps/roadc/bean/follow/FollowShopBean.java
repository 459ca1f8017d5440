/*
 * Holds one page of followed shops, with the paging value inside a nested PageBean. Each shop
 * carries display strings, the two identifiers buid and uid, and the two int flags isBeiDou and
 * is_yilu_vip.
 */
package com.lanvitor.apps.roadc.bean.follow;

import java.util.List;

public class FollowShopBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * covers is a single String despite its plural name, so it holds whatever one value the
         * response supplies.
         */
        private String covers;
        private String title;
        private String address;
        private String tag;
        private int isBeiDou;
        private String buid;
        /**
         * is_yilu_vip appears under the same name, and as an int each time, in other beans here
         * such as IndexIndexNewBean.ShopListBean.
         */
        private int is_yilu_vip;
        private String uid;

        public String getCovers() {
            return covers;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getTag() {
            return tag;
        }

        public int getIsBeiDou() {
            return isBeiDou;
        }

        public String getBuid() {
            return buid;
        }

        public int getIs_yilu_vip() {
            return is_yilu_vip;
        }

        public String getUid() {
            return uid;
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
