/*
 * Has the same shape as AllLiveBean: a page of ManageLiveBean.ListBeanX items, reusing
 * AllLiveBean.PageBean for the next page number.
 */
package com.lanvitor.apps.roadc.bean.live;

import com.lanvitor.apps.roadc.bean.ManageLiveBean;

import java.util.List;

public class HomeAllBean {
    private List<ManageLiveBean.ListBeanX> list;
    private AllLiveBean.PageBean page;

    public List<ManageLiveBean.ListBeanX> getList() {
        return list;
    }

    public AllLiveBean.PageBean getPage() {
        return page;
    }
}
