/*
 * Holds one mutable selected flag, which is false until setSelect(true) is called.
 */
package com.lanvitor.apps.roadc.bean.live;

public class IndicatorSelectBean {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
