/*
 * Holds one page of newly published car series: the day it covers, the next page number, and
 * entries with series id and name, picture, type, tag, price and bottom text, each with its own
 * display day.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class NewPublishBean {

    /**
     * Primitive int, so an absent value reads as 0, the same as an explicit 0.
     */
    private int nextPage;
    private String day;
    private List<ListBean> list;

    public int getNextPage() {
        return nextPage;
    }

    public String getDay() {
        return day;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String psid;
        private String type;
        private String showDay;
        private String pic;
        private String psname;
        private String tag;
        private String price;
        private String bottommsg;

        public String getPsid() {
            return psid;
        }

        public String getType() {
            return type;
        }

        public String getShowDay() {
            return showDay;
        }

        public String getPic() {
            return pic;
        }

        public String getPsname() {
            return psname;
        }

        public String getTag() {
            return tag;
        }

        public String getPrice() {
            return price;
        }

        public String getBottommsg() {
            return bottommsg;
        }
    }
}
