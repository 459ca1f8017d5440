/*
 * Item for a multi-type adapter: getItemType reports the itemType set on it, and t holds the
 * payload as a plain Object, so readers must cast it to the type that itemType implies.
 */
package com.lanvitor.apps.roadc.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExerciseListWrapperBean implements MultiItemEntity {

    private int itemType;
    private Object t;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getT() {
        return t;
    }

    public void setT(Object t) {
        this.t = t;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
