/*
 * Has the same cid and title as SelectChapterBean but adds a level: its list holds ListBean
 * groups, each wrapping a list of SelectChapterBean.ListBean.
 */
package com.lanvitor.apps.roadc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only when the List objects actually stored are
 * serializable as well, such as ArrayList; the List type itself does not guarantee it.
 */
public class SelectChapterRealBean implements Serializable {

    private String cid;
    private String title;
    private List<ListBean> list;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private List<SelectChapterBean.ListBean> list;

        public List<SelectChapterBean.ListBean> getList() {
            return list;
        }

        public void setList(List<SelectChapterBean.ListBean> list) {
            this.list = list;
        }
    }
}
