/*
 * Holds alias, avatar and an int attention; attention is the only mutable field, and setAttention
 * updates it in place.
 */
package com.lanvitor.apps.roadc.bean;

public class HomePageSaleBean {

    private String alias;
    private String avatar;
    private int attention;

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
}
