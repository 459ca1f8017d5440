package com.lanvitor.apps.roadc.bean;

/**
 * Holds one int, is_att, with a getter only.
 */
public class AttSellerBean {

    private int is_att;

    public int getIs_att() {
        return is_att;
    }
}
