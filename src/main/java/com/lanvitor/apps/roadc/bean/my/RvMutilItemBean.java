/*
 * Stores an int item type that is set through setItemType.
 */
package com.lanvitor.apps.roadc.bean.my;

public class RvMutilItemBean {
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
