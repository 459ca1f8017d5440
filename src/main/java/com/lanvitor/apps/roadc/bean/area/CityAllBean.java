/*
 * Holds cities grouped under index letters, plus a NowBean for a single current city. Each
 * ListBean carries one letter and its DataBean cities, and implements IndexableEntity by handing
 * back that letter. DataBean and NowBean mix getters and setters, so some fields, such as
 * province_id and city_id, can be written but never read through this class.
 */
package com.lanvitor.apps.roadc.bean.area;

import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableEntity;

import java.util.List;

public class CityAllBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The cities under one index letter.
     */
    public static class ListBean implements IndexableEntity {
        private String letter;
        private List<DataBean> data;

        public String getLetter() {
            return letter;
        }

        /**
         * Returns the same field that getLetter reads, so the index key and the shown letter
         * always match.
         */
        @Override
        public String getFieldIndexBy() {
            return letter;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One city. name and areacode can be read and overwritten, shouName can only be read, and
         * province_id can only be written.
         */
        public static class DataBean {
            private String name;
            private String shouName;
            private String areacode;
            private String province_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShouName() {
                return shouName;
            }

            public String getAreacode() {
                return areacode;
            }

            public void setAreacode(String areacode) {
                this.areacode = areacode;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }
        }
    }

    /**
     * A single city with name, city_id, areacode and pro_id; city_id has a setter but no getter.
     */
    public static class NowBean {
        private String name;
        private String city_id;
        private String areacode;
        private String pro_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getAreacode() {
            return areacode;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }
    }
}
