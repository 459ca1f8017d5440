/*
 * Holds the integer flags is_att and is_like behind plain getter and setter pairs that accept any
 * int value.
 */
package com.lanvitor.apps.roadc.bean.my;

public class FocusBean {

    private int is_att;
    private int is_like;

    public int getIs_att() {
        return is_att;
    }

    public void setIs_att(int is_att) {
        this.is_att = is_att;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
