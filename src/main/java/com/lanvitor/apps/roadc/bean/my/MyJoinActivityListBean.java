/*
 * Holds one page of activity entries together with the current page and the total page count. Each
 * item gives a status, type, title, cover, link, time range, and broker and shop names.
 */
package com.lanvitor.apps.roadc.bean.my;

import java.util.List;

public class MyJoinActivityListBean {
    private List<MyJoinActivityListItemBean> list;
    /**
     * Paging uses page and totalPage as plain ints, unlike the nextPage style of other beans, and
     * both read 0 when unset.
     */
    private int page;
    private int totalPage;

    public List<MyJoinActivityListItemBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class MyJoinActivityListItemBean {
        /**
         * act_status and act_type are int codes whose meanings are not defined in this class.
         */
        private int act_status;
        private String act_top_pic;
        private int act_type;
        private String http_url;
        private String act_title;
        /**
         * Every time field is kept as a String, so ordering or comparing them requires parsing
         * elsewhere.
         */
        private String check_end_time;
        private String start_time;
        private String end_time;
        private String broker_name;
        private String shop_name;
        private String tpl_type_desc;

        public int getAct_status() {
            return act_status;
        }

        public String getAct_top_pic() {
            return act_top_pic;
        }

        public int getAct_type() {
            return act_type;
        }

        public String getHttp_url() {
            return http_url;
        }

        public String getAct_title() {
            return act_title;
        }

        public String getCheck_end_time() {
            return check_end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getBroker_name() {
            return broker_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getTpl_type_desc() {
            return tpl_type_desc;
        }
    }
}
