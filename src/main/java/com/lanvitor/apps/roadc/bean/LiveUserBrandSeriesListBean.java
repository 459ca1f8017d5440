/*
 * Two-level read-only list: each ListBeanX has a name and a list of series items with psid and
 * psname. The inner field is also named list, so getList on ListBeanX and getList on the outer
 * class return different element types.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class LiveUserBrandSeriesListBean {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String psid;
            private String psname;

            public String getPsid() {
                return psid;
            }

            public String getPsname() {
                return psname;
            }
        }
    }
}
