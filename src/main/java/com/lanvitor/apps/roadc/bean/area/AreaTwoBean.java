/*
 * Wraps a list of AreaBean entries in the field data.
 */
package com.lanvitor.apps.roadc.bean.area;

import java.util.List;

public class AreaTwoBean {
    private List<AreaBean> data;

    public List<AreaBean> getData() {
        return data;
    }
}
