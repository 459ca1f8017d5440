/*
 * A flat list of series entries that reuses SelectPseriesSeriesBean.ListBean without its grouping.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class SelectPseriesListBean {

    private List<SelectPseriesSeriesBean.ListBean> list;

    public List<SelectPseriesSeriesBean.ListBean> getList() {
        return list;
    }
}
