/*
 * A tree node that holds child nodes of its own type in l and a select flag; both are settable, so
 * selection changes per node.
 */
package com.lanvitor.apps.roadc.bean.select;

import java.util.List;

public class LevelSelectBean {
    private List<LevelSelectBean> l;
    /**
     * Starts false.
     */
    private boolean select;

    public List<LevelSelectBean> getL() {
        return l;
    }

    public void setL(List<LevelSelectBean> l) {
        this.l = l;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
