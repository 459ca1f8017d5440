/*
 * Holds a shop's title, covers, an is_att int and a ShopPhotosBean with a photo count and a
 * shopHead list of images. title and is_att have setters, so a caller can update them in place.
 * shopPhotoCount is stored apart from shopHead, so it need not equal the list size.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class HomePageForShopShopBean {

    private String title;
    private String covers;
    /**
     * An int that is 0 when absent; setIs_att rewrites it in place on this object.
     */
    private int is_att;
    private ShopPhotosBean shopPhotos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCovers() {
        return covers;
    }

    public int getIs_att() {
        return is_att;
    }

    public void setIs_att(int is_att) {
        this.is_att = is_att;
    }

    public ShopPhotosBean getShopPhotos() {
        return shopPhotos;
    }

    public static class ShopPhotosBean {

        private int shopPhotoCount;
        private List<HomePageImageBean> shopHead;

        public int getShopPhotoCount() {
            return shopPhotoCount;
        }

        public List<HomePageImageBean> getShopHead() {
            return shopHead;
        }
    }
}
