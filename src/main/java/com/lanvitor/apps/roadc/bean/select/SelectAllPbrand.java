/*
 * Holds a flat list of brand entries with name, pbid and pic. Its nested LBean is a separate class
 * from select.LBean despite the same simple name; this one implements IndexableEntity and indexes
 * by name.
 */
package com.lanvitor.apps.roadc.bean.select;

import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableEntity;

import java.util.List;

public class SelectAllPbrand {
    private List<LBean> l;

    public List<LBean> getL() {
        return l;
    }

    public static class LBean implements IndexableEntity {
        private String name;
        private String pbid;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPbid() {
            return pbid;
        }

        public String getPic() {
            return pic;
        }

        @Override
        public String getFieldIndexBy() {
            return name;
        }
    }
}
