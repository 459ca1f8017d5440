/*
 * Holds one label text, val, with no setter.
 */
package com.lanvitor.apps.roadc.business.mine.bean;

public class ShopLabels {
    private String val;

    public String getVal() {
        return val;
    }
}
