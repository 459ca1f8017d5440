package com.lanvitor.apps.roadc.onlineStore.bean;

import com.lanvitor.apps.roadc.bean.ComparePbBean;

import java.util.List;

public class QuoteChooseResultBean {
    private List<PbrandBean> pbrand;

    public List<PbrandBean> getPbrand() {
        return pbrand;
    }

    /**
     * A brand the store sells, to filter its quotes by.
     */
    public static class PbrandBean extends ComparePbBean {
    }
}
