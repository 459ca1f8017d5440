/*
 * Holds a list of brand entries (pbid, name, picture), each of which is also an IndexableEntity.
 */
package com.lanvitor.apps.roadc.bean;

import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableEntity;

import java.util.List;

public class SelectPseresBean {

    private List<LBean> l;

    public List<LBean> getL() {
        return l;
    }

    public static class LBean implements IndexableEntity {

        private String pbid;
        private String name;
        private String pic;

        public String getPbid() {
            return pbid;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        /**
         * The index key is the brand name as stored. A null name is passed on as null, and no
         * trimming or case change happens here.
         */
        @Override
        public String getFieldIndexBy() {
            return name;
        }
    }
}
