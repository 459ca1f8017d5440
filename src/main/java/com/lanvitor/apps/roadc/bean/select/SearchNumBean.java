/*
 * Carries a single count, number, which stays 0 when absent.
 */
package com.lanvitor.apps.roadc.bean.select;

public class SearchNumBean {
    private int number;

    public int getNumber() {
        return number;
    }
}
