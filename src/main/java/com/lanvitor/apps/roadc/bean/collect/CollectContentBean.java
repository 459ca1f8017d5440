/*
 * Pages collected items. list reuses the shared common ListBean, and the paging value sits inside
 * a nested PageBean rather than in a top-level nextPage.
 */
package com.lanvitor.apps.roadc.bean.collect;

import com.lanvitor.apps.roadc.bean.common.ListBean;

import java.util.List;

public class CollectContentBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
