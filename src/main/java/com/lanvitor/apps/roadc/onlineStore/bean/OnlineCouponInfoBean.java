/*
 * Read-only holder of a coupon's details along with the quote they belong to, the user's avatar
 * and name, and the shop's buid, name and address. Only getters are declared, so any value not
 * filled in stays null, or 0 for the two int fields. Dates and money are plain strings and are not
 * parsed here.
 */
package com.lanvitor.apps.roadc.onlineStore.bean;

import java.util.List;

public class OnlineCouponInfoBean {
    private CouponBean coupon;
    private QuoteBean quote;
    private UserBean user;
    private String buid;
    private String shop_name;
    private String shop_address;

    public CouponBean getCoupon() {
        return coupon;
    }

    public QuoteBean getQuote() {
        return quote;
    }

    public UserBean getUser() {
        return user;
    }

    public String getBuid() {
        return buid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    /**
     * Holds a quote title and a list of entries; each entry holds only a name, and the list is
     * null when nothing filled it.
     */
    public static class QuoteBean {
        private List<ContentBean> content;
        private String title;

        public List<ContentBean> getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public static class ContentBean {
            private String quoteName;

            public String getQuoteName() {
                return quoteName;
            }
        }
    }

    public static class CouponBean {
        /**
         * The scope comes in two forms, a text (apply_scope) and an int (apply_scope_int); nothing
         * here keeps them in agreement.
         */
        private String apply_scope;
        private int apply_scope_int;
        private String begin_date;
        private String content;
        private String end_date;
        private String money;
        private String title;
        private int valid_status;

        public String getApply_scope() {
            return apply_scope;
        }

        public int getApply_scope_int() {
            return apply_scope_int;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getContent() {
            return content;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public int getValid_status() {
            return valid_status;
        }
    }

    public static class UserBean {
        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
