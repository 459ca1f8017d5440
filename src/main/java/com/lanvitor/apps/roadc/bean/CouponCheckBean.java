/*
 * Pairs an int type with an InfoBean that describes one coupon. Only the info title can be changed
 * after creation, and the other fields are read-only. type is 0 by Java default if never set, and
 * info is null until filled, so callers should check it before reading.
 */
package com.lanvitor.apps.roadc.bean;

public class CouponCheckBean {

    private int type;
    private InfoBean info;

    public int getType() {
        return type;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String id;
        private String title;
        private String pcLogo;
        private String user_phone;
        private String coupon_no;
        private String pic_coupon_no;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPcLogo() {
            return pcLogo;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getCoupon_no() {
            return coupon_no;
        }

        public String getPic_coupon_no() {
            return pic_coupon_no;
        }
    }
}
