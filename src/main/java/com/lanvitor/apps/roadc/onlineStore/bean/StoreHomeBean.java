package com.lanvitor.apps.roadc.onlineStore.bean;

import com.lanvitor.apps.roadc.bean.HomePageImageBean;

import java.util.List;

public class StoreHomeBean {
    private BrandSeriesBean brandSeries;
    private StoreInfoBean agency_info;
    private List<ActivityListBean> activity_list;
    private List<QuoteListBean> quote_list;
    private List<ShopSalesBean> shopSales;
    private int attention_shop;
    private String head_img;
    private List<BannerBean> banner;
    private int user_type;
    private StoreShareBean share;
    private String shop_introduce_url;

    public BrandSeriesBean getBrandSeries() {
        return brandSeries;
    }

    public StoreInfoBean getAgency_info() {
        return agency_info;
    }

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public List<QuoteListBean> getQuote_list() {
        return quote_list;
    }

    public List<ShopSalesBean> getShopSales() {
        return shopSales;
    }

    public int getAttention_shop() {
        return attention_shop;
    }

    public void setAttention_shop(int attention_shop) {
        this.attention_shop = attention_shop;
    }

    public String getHead_img() {
        return head_img;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public int getUser_type() {
        return user_type;
    }

    public StoreShareBean getShare() {
        return share;
    }

    public String getShop_introduce_url() {
        return shop_introduce_url;
    }

    public static class BrandSeriesBean {
        private List<BrandBean> brand;
        private List<SeriesBean> series;

        public List<BrandBean> getBrand() {
            return brand;
        }

        public List<SeriesBean> getSeries() {
            return series;
        }

        public static class BrandBean {
            private String pbid;
            private String name;

            public String getPbid() {
                return pbid;
            }

            public String getName() {
                return name;
            }
        }

        public static class SeriesBean {
            private String psid;
            private String name;

            public String getPsid() {
                return psid;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class ActivityListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class QuoteListBean {
        private String mid;
        private String name;
        private String pic;
        private String price;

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
    }

    public static class ShopSalesBean {
        private String uid;
        private String id;
        private String alias;
        private String avatar;
        private String phone;
        private String wechat;

        public String getUid() {
            return uid;
        }

        public String getId() {
            return id;
        }

        public String getAlias() {
            return alias;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat() {
            return wechat;
        }
    }

    public static class BannerBean extends HomePageImageBean {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
