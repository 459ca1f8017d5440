package com.lanvitor.apps.roadc.bean.choose;

public class NakeCarPriceBean {
    public static class NakeCarPriceListBean {
        private String title;
        private String owner;
        private String invoiceDate;
        private String price;
        private String preferential;

        public String getTitle() {
            return title;
        }

        public String getOwner() {
            return owner;
        }

        public String getInvoiceDate() {
            return invoiceDate;
        }

        public String getPrice() {
            return price;
        }

        public String getPreferential() {
            return preferential;
        }
    }
}
