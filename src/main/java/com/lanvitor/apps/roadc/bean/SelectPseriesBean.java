package com.lanvitor.apps.roadc.bean;

import java.util.List;

/**
 * The series of one brand to choose from (authorArticle/getPseries.json), in groups.
 */
public class SelectPseriesBean {
    private List<SelectPseriesSeriesBean> list;

    public List<SelectPseriesSeriesBean> getList() {
        return list;
    }
}
