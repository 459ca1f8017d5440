/*
 * Wraps one boolean, res, which is false unless set and is read through isRes.
 */
package com.lanvitor.apps.roadc.bean;

public class JudgeResult {

    private boolean res;

    public boolean isRes() {
        return res;
    }
}
