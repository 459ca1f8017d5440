package com.lanvitor.apps.roadc.bean.choose;

import java.util.List;

/**
 * The prices that owners paid for the series' models (the naked-price list), a page at a time;
 * nextPage 0 on the last page.
 */
public class NakeCarPriceBean {
    private List<NakeCarPriceListBean> list;
    private int nextPage;

    public List<NakeCarPriceListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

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
