/*
 * Pages history content with a top-level nextPage and reuses the common ListBean that
 * CollectContentBean also uses.
 */
package com.lanvitor.apps.roadc.bean.history;

import com.lanvitor.apps.roadc.bean.common.ListBean;

import java.util.List;

public class HistoryContentBean {
    private List<ListBean> list;
    private int nextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }
}
