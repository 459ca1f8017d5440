package com.lanvitor.apps.roadc.bean;

import java.util.List;

/**
 * Holds the models offered in the public ask-price flow, as a list of titled groups. The shape
 * matches AskPricePrivateOrderChooseModelBean field for field, but the two classes are separate
 * types and cannot be swapped.
 */
public class AskPricePublicOrderChooseModelBean {
    /**
     * Outer list of groups. Each group holds its own inner list of models.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /** A group of models (one engine of the series) under its title. */
    public static class ListBeanX {
        /**
         * Heading shown above the group's models.
         */
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One model, with its series (psid, psname) and its own id and name (mid, mname), plus
         * infoid, two prices and a picture. Every field has a setter, so a caller can build or
         * change an item.
         */
        public static class ListBean {

            private String psid;
            private String psname;
            private String mid;
            private String mname;
            private String infoid;
            /**
             * price and market_price are strings; a null or non-numeric value has to be handled
             * before any calculation.
             */
            private String price;
            private String market_price;
            /**
             * Picture of the model.
             */
            private String leadPic;

            public String getPsid() {
                return psid;
            }

            public void setPsid(String psid) {
                this.psid = psid;
            }

            public String getPsname() {
                return psname;
            }

            public void setPsname(String psname) {
                this.psname = psname;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getMname() {
                return mname;
            }

            public void setMname(String mname) {
                this.mname = mname;
            }

            public String getInfoid() {
                return infoid;
            }

            public void setInfoid(String infoid) {
                this.infoid = infoid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getLeadPic() {
                return leadPic;
            }

            public void setLeadPic(String leadPic) {
                this.leadPic = leadPic;
            }
        }
    }
}
