/*
 * Wraps a single code string that callers can read and overwrite through its getter and setter.
 */
package com.lanvitor.apps.roadc.bean;

public class CloseAccountBeSureBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
