/*
 * Holds two strings t and n, a list of select.LBean nodes and a list l2 of integers, read-only
 * once filled.
 */
package com.lanvitor.apps.roadc.bean.select;

import java.util.List;

public class SearchItemBean {
    private String t;
    private String n;
    private List<LBean> l;
    private List<Integer> l2;

    public String getT() {
        return t;
    }

    public String getN() {
        return n;
    }

    public List<LBean> getL() {
        return l;
    }

    public List<Integer> getL2() {
        return l2;
    }
}
