package com.lanvitor.apps.roadc.onlineStore.bean;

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
        }

        public static class SeriesBean {
        }
    }

    public static class ActivityListBean {
    }

    public static class QuoteListBean {
    }

    public static class ShopSalesBean {
    }

    public static class BannerBean {
    }
}
