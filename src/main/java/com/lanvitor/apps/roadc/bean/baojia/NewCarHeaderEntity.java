/*
 * Bundles several parts of BaoJiaNewCarBean (hot searches, brands, series, history and a privilege
 * activity) into one row of a multi-type list. As a MultiItemEntity, its getItemType value lets
 * the adapter choose the row layout. setItemType must therefore run before the entity is shown, or
 * the row reports type 0.
 */
package com.lanvitor.apps.roadc.bean.baojia;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.apps.roadc.bean.BaoJiaNewCarBean;

import java.util.List;

public class NewCarHeaderEntity implements MultiItemEntity {
    private int itemType;
    /**
     * hotSearch is a list of lists, so hot search items come in nested groups rather than as one
     * flat list.
     */
    private List<List<BaoJiaNewCarBean.HotSearchBean2>> hotSearch;
    private List<BaoJiaNewCarBean.HotBrandsBean> hotPbrands;
    private List<BaoJiaNewCarBean.HotPseriesBean> hotPseries;
    /**
     * history uses this package's HistoryBean, not a type nested in BaoJiaNewCarBean.
     */
    private List<HistoryBean> history;
    private BaoJiaNewCarBean.PrivilegeActivityBean privilege;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<List<BaoJiaNewCarBean.HotSearchBean2>> getHotSearch() {
        return hotSearch;
    }

    public void setHotSearch(List<List<BaoJiaNewCarBean.HotSearchBean2>> hotSearch) {
        this.hotSearch = hotSearch;
    }

    public List<BaoJiaNewCarBean.HotBrandsBean> getHotPbrands() {
        return hotPbrands;
    }

    public void setHotPbrands(List<BaoJiaNewCarBean.HotBrandsBean> hotPbrands) {
        this.hotPbrands = hotPbrands;
    }

    public List<BaoJiaNewCarBean.HotPseriesBean> getHotPseries() {
        return hotPseries;
    }

    public void setHotPseries(List<BaoJiaNewCarBean.HotPseriesBean> hotPseries) {
        this.hotPseries = hotPseries;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public BaoJiaNewCarBean.PrivilegeActivityBean getPrivilege() {
        return privilege;
    }

    public void setPrivilege(BaoJiaNewCarBean.PrivilegeActivityBean privilege) {
        this.privilege = privilege;
    }
}
