package com.lanvitor.apps.roadc.bean;

/**
 * Holds one settable int, is_att.
 */
public class AttentionAttShopBean {

    private int is_att;

    public int getIs_att() {
        return is_att;
    }

    public void setIs_att(int is_att) {
        this.is_att = is_att;
    }
}
