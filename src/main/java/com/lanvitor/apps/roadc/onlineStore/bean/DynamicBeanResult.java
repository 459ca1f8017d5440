/*
 * Holds one page of content entries plus its paging numbers. Each ListBean entry carries its
 * source type, cover, title, id and video URL. An entry may also carry a QuoteInfoBean with a car
 * quote's prices, ids, type, jump URL and names. All values are read through getters only.
 */
package com.lanvitor.apps.roadc.onlineStore.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicBeanResult {
    private List<ListBean> list;
    /**
     * Paging values for this list; see PageBean.
     */
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * One content entry. quoteInfo and videoUrl are plain fields, and nothing here ties either of
     * them to contentSourceType.
     */
    public static class ListBean {
        private String contentSourceType;
        private String cover;
        private String title;
        private String id;
        private QuoteInfoBean quoteInfo;
        private String videoUrl;

        public String getContentSourceType() {
            return contentSourceType;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public QuoteInfoBean getQuoteInfo() {
            return quoteInfo;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * The only Serializable class in this file, so a quote can be put into an Intent or Bundle
         * extra on its own.
         */
        public static class QuoteInfoBean implements Serializable {
            /**
             * Prices are kept as strings, just as they arrive.
             */
            private String reduce_price;
            private String price;
            private String id;
            private String type;
            private String psid;
            private String quote_type;
            private String jump_url;
            private String mid;
            private String title;
            private String model_name;

            public String getReduce_price() {
                return reduce_price;
            }

            public String getPrice() {
                return price;
            }

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getPsid() {
                return psid;
            }

            public String getQuote_type() {
                return quote_type;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getMid() {
                return mid;
            }

            public String getTitle() {
                return title;
            }

            public String getModel_name() {
                return model_name;
            }
        }
    }

    /**
     * current and nextPage are ints, so they read 0 when never set.
     */
    public static class PageBean {
        private int current;
        private int nextPage;

        public int getCurrent() {
            return current;
        }

        public int getNextPage() {
            return nextPage;
        }
    }
}
