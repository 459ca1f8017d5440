/*
 * Holds one page of quotation items plus a nextPage value for requesting more. No field has a
 * setter or constructor argument, so instances can be filled only by reflection, such as Gson
 * parsing, and are read-only afterwards.
 */
package com.lanvitor.apps.roadc.bean.choose;

import java.util.List;

public class ChooseQuotationBean {
    private List<ListBean> list;
    private int nextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    /**
     * Every price here, including price, model_price and price_special, is a String kept exactly
     * as received, so arithmetic or sorting needs an explicit parse. price_unit is stored apart
     * from price and is never combined with it in this class.
     */
    public static class ListBean {
        private String time;
        private String title;
        private String price;
        private String configure;
        private String bottommsg;
        private String address;
        /**
         * An int flag rather than a boolean, so callers must compare it against a specific number.
         */
        private int is4s;
        private String desc0;
        private String model_price;
        private String desc1;
        private String price_special;
        private String price_unit;
        private String cover_words;
        private String attachment;
        private String cover;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getConfigure() {
            return configure;
        }

        public String getBottommsg() {
            return bottommsg;
        }

        public String getAddress() {
            return address;
        }

        public int getIs4s() {
            return is4s;
        }

        public String getDesc0() {
            return desc0;
        }

        public String getModel_price() {
            return model_price;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getPrice_special() {
            return price_special;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public String getCover_words() {
            return cover_words;
        }

        public String getAttachment() {
            return attachment;
        }

        public String getCover() {
            return cover;
        }
    }
}
