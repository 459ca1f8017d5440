/*
 * Holds the paging counters curPage, nextPage and total, a list2 of ShortVideoDetailBean.ListBean
 * items, and a lastVisitTime string. The nested ChildCateBean and the empty OwnNewestTimeBean
 * share names with richer types in IndexIndexNewBean, but they are separate classes.
 */
package com.lanvitor.apps.roadc.bean.index;

import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

import java.util.ArrayList;
import java.util.List;

public class IndexIndexBean {
    private int curPage;
    private int nextPage;
    private int total;
    /**
     * Typed as ArrayList rather than List, so the getter exposes the concrete class and callers
     * can use ArrayList-only methods.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list2;
    private String lastVisitTime;

    public int getCurPage() {
        return curPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<ShortVideoDetailBean.ListBean> getList2() {
        return list2;
    }

    public String getLastVisitTime() {
        return lastVisitTime;
    }

    public static class ChildCateBean {
        private String name;
        private boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }
    }

    public static class OwnNewestTimeBean {
    }
}
