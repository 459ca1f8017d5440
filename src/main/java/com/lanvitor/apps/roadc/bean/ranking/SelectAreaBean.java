/*
 * Nests area entries two levels deep: an outer list of groups, each holding a list of entries with
 * a name and an id, all read-only once filled.
 */
package com.lanvitor.apps.roadc.bean.ranking;

import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableEntity;

import java.util.List;

public class SelectAreaBean {
    private List<LBeanX> l;

    public List<LBeanX> getL() {
        return l;
    }

    public static class LBeanX {
        private List<LBean> l;

        public List<LBean> getL() {
            return l;
        }

        /**
         * Implements IndexableEntity by handing back its name, so an indexed list keys these
         * entries by name; a null name gives a null index field.
         */
        public static class LBean implements IndexableEntity {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            @Override
            public String getFieldIndexBy() {
                return name;
            }
        }
    }
}
