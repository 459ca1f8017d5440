/*
 * Wraps a history list of HistoryBean entries, which is null when unfilled.
 */
package com.lanvitor.apps.roadc.bean.baojia;

import java.util.List;

public class BaoJiaHistoryBean {
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }
}
