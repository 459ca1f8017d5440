package com.lanvitor.apps.roadc.bean.ranking;

public class TopSalesBean {
    public static class ListBean {
        private String pic;
        private String name;
        private String price;
        private String sales_num;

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
