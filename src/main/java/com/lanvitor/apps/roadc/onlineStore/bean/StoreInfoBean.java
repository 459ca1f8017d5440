package com.lanvitor.apps.roadc.onlineStore.bean;

public class StoreInfoBean {
    private String title;
    private String shopCode;
    private String address;

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getShopCode() {
        return shopCode;
    }
}
