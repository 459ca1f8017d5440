/*
 * Holds a list of entries, each pairing an int index with a title string; there are only getters,
 * so callers read these values but cannot change them through this class.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class BottomButtonBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int index;
        private String title;

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }
    }
}
