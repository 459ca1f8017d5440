package com.lanvitor.apps.roadc.bean.post;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PostPicBean implements MultiItemEntity, Serializable {
    private String url;
    private int itemType;

    /** A picture (type 0) or the add-picture cell (type 1) of the post editor. */
    public PostPicBean(int itemType) {
        this.itemType = itemType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getItemType() {
        return itemType;
    }
}
