/*
 * Holds search results that reuse the nested CityAllBean.ListBean.DataBean city type.
 */
package com.lanvitor.apps.roadc.bean.area;

import java.util.List;

public class SearchCityBean {
    private List<CityAllBean.ListBean.DataBean> list;

    public List<CityAllBean.ListBean.DataBean> getList() {
        return list;
    }
}
