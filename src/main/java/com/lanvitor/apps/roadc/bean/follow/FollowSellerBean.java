/*
 * Only the nested DataBean holds data. Its is_online is an int, so a caller tests it against a
 * number rather than reading a boolean.
 */
package com.lanvitor.apps.roadc.bean.follow;

public class FollowSellerBean {
    public static class DataBean {
        private String avatar;
        private String seller_name;
        private String company_name;
        private int is_online;

        public String getAvatar() {
            return avatar;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getIs_online() {
            return is_online;
        }
    }
}
