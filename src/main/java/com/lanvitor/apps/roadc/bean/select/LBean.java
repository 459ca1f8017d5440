/*
 * A recursive node: each LBean has string fields v, n, t, pbid and pic and a child list l of
 * further LBeans, so the tree may have any depth. Being Serializable, the whole tree, children
 * included, is written out with it.
 */
package com.lanvitor.apps.roadc.bean.select;

import java.io.Serializable;
import java.util.List;

public class LBean implements Serializable {
    private String v;
    private String n;
    private String t;
    private String pbid;
    private String pic;
    /**
     * Null for a node whose input has no child list.
     */
    private List<LBean> l;

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setPbid(String pbid) {
        this.pbid = pbid;
    }

    public String getPic() {
        return pic;
    }

    public List<LBean> getL() {
        return l;
    }
}
