/*
 * Two-level read-only list: each top entry has a letter and a list of items, each carrying pbid
 * and name. The grouping by letter is whatever the data supplies; this class neither sorts nor
 * checks it.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class LiveUserBrandListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String letter;
        private List<LBean> list;

        public String getLetter() {
            return letter;
        }

        public List<LBean> getList() {
            return list;
        }

        public static class LBean {

            private String pbid;
            private String name;

            public String getPbid() {
                return pbid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
