/*
 * Holds one read-only int, is_like, which is 0 unless set.
 */
package com.lanvitor.apps.roadc.bean;

public class LikeVideoBean {

    private int is_like;

    public int getIs_like() {
        return is_like;
    }
}
