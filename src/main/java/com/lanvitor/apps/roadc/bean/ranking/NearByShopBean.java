/*
 * Carries one page of nearby shops: a list of shop entries plus a page object with a next value.
 * No field has a setter or constructor, so values arrive only by reflection, such as a JSON reader
 * matching the field names, and otherwise stay null or 0.
 */
package com.lanvitor.apps.roadc.bean.ranking;

import java.util.List;

public class NearByShopBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * One shop entry; distance is a String, so any unit or formatting comes as received and is not
     * parsed here.
     */
    public static class ListBean {
        private String distance;
        private String brandlist;
        private String pic;
        private String title;
        /**
         * isTop, yilu_vip_type and is_yilu_vip are ints that stay 0 when the input lacks them.
         */
        private int isTop;
        private String address;
        private int yilu_vip_type;
        private String buid;
        private int is_yilu_vip;
        private String uid;

        public String getDistance() {
            return distance;
        }

        public String getBrandlist() {
            return brandlist;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getAddress() {
            return address;
        }

        public int getYilu_vip_type() {
            return yilu_vip_type;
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
        private int next;

        public int getNext() {
            return next;
        }
    }
}
