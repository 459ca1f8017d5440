package com.lanvitor.apps.roadc.bean.post;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PostPicBean implements MultiItemEntity, Serializable {
    private String url;
    private int itemType;

    public String getUrl() {
        return url;
    }

    public int getItemType() {
        return itemType;
    }
}
