/*
 * Wraps one GroupItemBean with a header string and an item-type code. A multi-item adapter from
 * the com.chad.library adapter library reads getItemType to pick a row layout. All three values
 * are fixed at construction and have no setters.
 */
package com.lanvitor.apps.roadc.bean.choose;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChooseGroupEntity implements MultiItemEntity {
    private ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean children;
    private String header;
    private int itemType;

    public ChooseGroupEntity(String header, int itemType, ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean children) {
        this.header = header;
        this.itemType = itemType;
        this.children = children;
    }

    public ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean getChildren() {
        return children;
    }

    public String getHeader() {
        return header;
    }

    public int getItemType() {
        return itemType;
    }
}
