package com.lanvitor.apps.roadc.onlineStore.bean;

import java.util.List;

public class StoreTopBean {
    private StoreInfoBean infoBean;
    private List<StoreHomeBean.BannerBean> photosBean;
    private int user_type;

    public StoreInfoBean getInfoBean() {
        return infoBean;
    }

    public List<StoreHomeBean.BannerBean> getPhotosBean() {
        return photosBean;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setInfoBean(StoreInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public void setPhotosBean(List<StoreHomeBean.BannerBean> photosBean) {
        this.photosBean = photosBean;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
