/*
 * The outer class has no fields, so only the nested DataBean carries values. In it, works_total is
 * stored as a string rather than as a count.
 */
package com.lanvitor.apps.roadc.bean.follow;

public class FollowAuthorBean {
    public static class DataBean {
        private String avatar;
        private String seller_name;
        private String works_total;

        public String getAvatar() {
            return avatar;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getWorks_total() {
            return works_total;
        }
    }
}
