/*
 * Declares an outer type with one empty nested DataBean type.
 */
package com.lanvitor.apps.roadc.bean;

public class UpDataBean {

    public static class DataBean {
    }
}
