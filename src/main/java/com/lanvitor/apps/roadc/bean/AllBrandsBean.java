package com.lanvitor.apps.roadc.bean;

import java.util.List;

/**
 * Groups brands under an index letter.
 */
public class AllBrandsBean {

    /**
     * Label of the group.
     */
    private String letter;
    private List<ListBean> list;

    public String getLetter() {
        return letter;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One brand: its pbid, two names and a picture.
     */
    public static class ListBean {

        private String pbid;
        private String name;
        /**
         * The only field a caller can change.
         */
        private String name1;
        private String pic;

        public String getPbid() {
            return pbid;
        }

        public String getName() {
            return name;
        }

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public String getPic() {
            return pic;
        }
    }
}
