/*
 * One row of a multi-type list. getItemType picks the row layout, and the row carries a header
 * plus an ItemBean with a guide price, a name and a select flag. Unlike the item in
 * AllCarTypeEntity, this one has no count or price field.
 */
package com.lanvitor.apps.roadc.bean.choose;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChooseCarPictureEntity implements MultiItemEntity {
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

    public static class ItemBean {
        private String guidePrice;
        private String name;
        private boolean select;

        public String getGuidePrice() {
            return guidePrice;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
