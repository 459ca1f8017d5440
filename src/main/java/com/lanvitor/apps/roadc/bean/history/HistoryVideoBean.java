/*
 * Pages viewed videos with a top-level nextPage. Its items reuse ShortVideoDetailBean.ListBean, so
 * any change to that type changes what is parsed here.
 */
package com.lanvitor.apps.roadc.bean.history;

import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

import java.util.List;

public class HistoryVideoBean {
    private List<ShortVideoDetailBean.ListBean> list;
    private int nextPage;

    public List<ShortVideoDetailBean.ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }
}
