/*
 * Holds a list of topics, each a name and an id; both are Strings and stay null if never assigned.
 */
package com.lanvitor.apps.roadc.bean.post;

import java.util.List;

public class TopicBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
