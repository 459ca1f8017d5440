/*
 * Holds what is shown for one coupon code: the code values coupon_no and coupon_no_qr, the shop's
 * name and address, the holder's avatar and name in UserBean, and the coupon's title in
 * CouponBean. Every value is a string read through a getter.
 */
package com.lanvitor.apps.roadc.onlineStore.bean;

public class CouponCodeBean {
    private UserBean user;
    private String coupon_no_qr;
    private String shop_name;
    private String shop_address;
    private String coupon_no;
    private CouponBean coupon;

    public UserBean getUser() {
        return user;
    }

    public String getCoupon_no_qr() {
        return coupon_no_qr;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public CouponBean getCoupon() {
        return coupon;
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

    public static class CouponBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
