/*
 * One row of a multi-type list. getItemType picks the row layout, and the row carries a header
 * string and an ItemBean.
 */
package com.lanvitor.apps.roadc.bean.choose;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AllCarTypeEntity implements MultiItemEntity {
    private ItemBean item;
    private String header;
    private int itemType;

    public ItemBean getItem() {
        return item;
    }

    public String getHeader() {
        return header;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Holds count, name and price as strings plus a select flag. All are read-only here, so select
     * stays false unless filled from outside.
     */
    public static class ItemBean {
        private String count;
        private String name;
        private String price;
        private boolean select;

        public String getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
