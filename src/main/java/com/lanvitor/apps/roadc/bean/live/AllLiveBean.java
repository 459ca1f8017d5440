/*
 * Holds one page of live entries, reusing ManageLiveBean.ListBeanX for each item, plus a PageBean
 * that carries the next page number.
 */
package com.lanvitor.apps.roadc.bean.live;

import com.lanvitor.apps.roadc.bean.ManageLiveBean;

import java.util.List;

public class AllLiveBean {
    private List<ManageLiveBean.ListBeanX> list;
    private PageBean page;

    public List<ManageLiveBean.ListBeanX> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        /**
         * Reads as 0 when never assigned.
         */
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
