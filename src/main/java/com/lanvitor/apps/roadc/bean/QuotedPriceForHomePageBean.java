package com.lanvitor.apps.roadc.bean;

import com.lanvitor.apps.roadc.onlineStore.bean.QuoteResultBean;

import java.util.List;

/**
 * A page of the models that a dealer quotes (dealerShow/carList.json); nextPage 0 after the last.
 */
public class QuotedPriceForHomePageBean {
    private List<QuoteResultBean.ListBean> list;
    private int nextPage;

    public List<QuoteResultBean.ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }
}
