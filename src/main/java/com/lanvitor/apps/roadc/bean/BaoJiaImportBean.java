package com.lanvitor.apps.roadc.bean;

import com.lanvitor.apps.roadc.bean.baojia.HistoryBean;

import java.util.List;

/**
 * Extends BaoJiaBean, which declares no fields. It reuses the brand and hot-series types of
 * AllBrandsBean and BaoJiaNewCarBean, so one adapter can serve both beans.
 */
public class BaoJiaImportBean extends BaoJiaBean {

    private List<AllBrandsBean> allBrands;
    /**
     * Hot brands reuse BaoJiaNewCarBean.HotBrandsBean, not the one in BaoJiaNewEnergyBean, which
     * carries ad fields.
     */
    private List<BaoJiaNewCarBean.HotBrandsBean> hotBrands;
    private List<BaoJiaNewCarBean.HotPseriesBean> hotPseries;
    private List<HistoryBean> history;

    public List<AllBrandsBean> getAllBrands() {
        return allBrands;
    }

    public List<BaoJiaNewCarBean.HotBrandsBean> getHotBrands() {
        return hotBrands;
    }

    public List<BaoJiaNewCarBean.HotPseriesBean> getHotPseries() {
        return hotPseries;
    }

    /**
     * hotPseries and history are the only fields that can be replaced.
     */
    public void setHotPseries(List<BaoJiaNewCarBean.HotPseriesBean> hotPseries) {
        this.hotPseries = hotPseries;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }
}
