package com.lanvitor.apps.roadc.onlineStore.bean;

import java.util.List;

public class QuoteResultBean {
    private List<ListBean> list;
    private int nextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    /**
     * One model the store quotes.
     */
    public static class ListBean {
        private String mid;
        private String name;
        private String pic;
        private String price;
        private String guide_price;

        public String getMid() {
            return mid;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getGuide_price() {
            return guide_price;
        }
    }
}
