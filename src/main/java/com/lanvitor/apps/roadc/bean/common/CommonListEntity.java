/*
 * Wraps a shared ListBean with a settable item type so a multi-item adapter can choose a layout
 * for each row. listBean stays null and itemType stays 0 until they are set.
 */
package com.lanvitor.apps.roadc.bean.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonListEntity implements MultiItemEntity {
    private ListBean listBean;
    private int itemType;

    public ListBean getListBean() {
        return listBean;
    }

    public void setListBean(ListBean listBean) {
        this.listBean = listBean;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
