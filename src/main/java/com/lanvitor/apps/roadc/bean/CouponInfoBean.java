/*
 * Read-only description of a coupon: text fields such as title, coname, address, money and the
 * begin and end times, plus a relatedCar list. money and the times are kept as strings, so any
 * arithmetic or date comparison needs parsing by the caller.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class CouponInfoBean {

    private String title;
    private String coname;
    private String address;
    private String mobile;
    private String money;
    private String begin_time;
    private String end_time;
    private String desc;
    private List<RelatedCarBean> relatedCar;

    public String getTitle() {
        return title;
    }

    public String getConame() {
        return coname;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDesc() {
        return desc;
    }

    public List<RelatedCarBean> getRelatedCar() {
        return relatedCar;
    }

    /**
     * Each related car carries only mname; getRelatedCar returns the live list, which is null if
     * it was never filled.
     */
    public static class RelatedCarBean {

        private String mname;

        public String getMname() {
            return mname;
        }
    }
}
