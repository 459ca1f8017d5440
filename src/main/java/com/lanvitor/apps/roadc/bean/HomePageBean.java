/*
 * Generic multi-type adapter item: getItemType reports the itemType set on it, and t carries a
 * payload of type T, so callers that know T read it without a cast.
 */
package com.lanvitor.apps.roadc.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomePageBean<T> implements MultiItemEntity {

    private int itemType;
    private T t;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
