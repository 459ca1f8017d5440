package com.lanvitor.apps.roadc.onlineStore.bean;

import java.util.List;

public class StoreShareBean {
    private SharePosterBean sharePoster;

    public SharePosterBean getSharePoster() {
        return sharePoster;
    }

    public static class SharePosterBean {
        private List<CarBean> car;
        private String codeUrl;
        private String company_name;
        private String address;
        private String cover;

        public List<CarBean> getCar() {
            return car;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getAddress() {
            return address;
        }

        public String getCover() {
            return cover;
        }

        public static class CarBean {
            private int type;
            private String series_name;
            private String model_name_format;
            private String model_count;
            private int quote_type;
            private String reduce_price;
            private String price;
            private String cover;

            public int getType() {
                return type;
            }

            public String getSeries_name() {
                return series_name;
            }

            public String getModel_name_format() {
                return model_name_format;
            }

            public String getModel_count() {
                return model_count;
            }

            public int getQuote_type() {
                return quote_type;
            }

            public String getReduce_price() {
                return reduce_price;
            }

            public String getPrice() {
                return price;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
