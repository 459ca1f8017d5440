/*
 * Holds an int type, 0 when absent, and a list of entries that carry only a name, which callers
 * can rewrite in place through setName.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class HomePageMajorBean {

    private int type;
    private List<DataBean> data;

    public int getType() {
        return type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
