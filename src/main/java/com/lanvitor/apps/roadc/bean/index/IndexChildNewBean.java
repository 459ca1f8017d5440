/*
 * Wraps one IndexIndexNewBean.ListBean with an item type for a multi-item adapter. Neither field
 * has a setter, so both keep whatever parsing assigns.
 */
package com.lanvitor.apps.roadc.bean.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IndexChildNewBean implements MultiItemEntity {
    private IndexIndexNewBean.ListBean listBean;
    private int itemType;

    public IndexIndexNewBean.ListBean getListBean() {
        return listBean;
    }

    public int getItemType() {
        return itemType;
    }
}
