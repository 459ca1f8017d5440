/*
 * Holds a column id and title with a list of entries, each a column id and name. The top three
 * fields have setters, while the entries are read-only.
 */
package com.lanvitor.apps.roadc.bean;

import java.io.Serializable;
import java.util.List;

public class SelectChapterBean {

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

    /**
     * Only this nested entry is Serializable, which lets SelectChapterRealBean nest lists of it.
     */
    public static class ListBean implements Serializable {

        private String columnId;
        private String columnName;

        public String getColumnId() {
            return columnId;
        }

        public String getColumnName() {
            return columnName;
        }
    }
}
