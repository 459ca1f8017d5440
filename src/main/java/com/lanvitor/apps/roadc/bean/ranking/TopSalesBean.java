/*
 * Holds a list of products, each with psid, picture, name, price and sales count, all filled only
 * by reflection and otherwise null.
 */
package com.lanvitor.apps.roadc.bean.ranking;

import java.util.List;

public class TopSalesBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String psid;
        private String pic;
        private String name;
        /**
         * price and sales_num are strings, so no numeric formatting or checking happens here.
         */
        private String price;
        private String sales_num;

        public String getPsid() {
            return psid;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSales_num() {
            return sales_num;
        }
    }
}
