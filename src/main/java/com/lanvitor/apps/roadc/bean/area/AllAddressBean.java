/*
 * Holds addresses grouped by letter. The outer list has one ListBeanX per letter, and each of
 * those holds its own list of ListBean entries with an id, a name and a province. The outer lists
 * have getters only, so they stay null unless filled from outside.
 */
package com.lanvitor.apps.roadc.bean.area;

import java.util.List;

public class AllAddressBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class HotBean {
    }

    public static class ListBeanX {
        private String letter;
        private List<ListBean> list;

        public String getLetter() {
            return letter;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String province_id;
            private String province_name;
            private String letter;

            /**
             * The parameters put letter third, ahead of province_id and province_name, unlike the
             * field order. The last three are all strings, so swapped arguments still compile. The
             * letter stored here has no getter.
             */
            public ListBean(int id, String name, String letter, String province_id, String province_name) {
                this.id = id;
                this.name = name;
                this.letter = letter;
                this.province_id = province_id;
                this.province_name = province_name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getProvince_name() {
                return province_name;
            }
        }
    }
}
