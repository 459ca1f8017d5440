/*
 * Wraps a list of ComparePsBean objects; getList returns the live field, null if it was never
 * filled.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class ComparePsPseriesBean {

    private List<ComparePsBean> list;

    public List<ComparePsBean> getList() {
        return list;
    }
}
