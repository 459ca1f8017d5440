/*
 * Wraps a list of id and name pairs, both kept as Strings; any field that is never assigned stays
 * null.
 */
package com.lanvitor.apps.roadc.bean.live;

import java.util.List;

public class AttributesBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
