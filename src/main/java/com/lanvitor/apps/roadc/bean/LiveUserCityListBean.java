/*
 * Nested city list: each ListBean holds citys, a list of CitysBean items with city_id and
 * city_name. CitysBean implements IndexableEntity and returns city_name from getFieldIndexBy, so
 * the city name is the field the index works from.
 */
package com.lanvitor.apps.roadc.bean;

import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableEntity;

import java.util.List;

public class LiveUserCityListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private List<CitysBean> citys;

        public List<CitysBean> getCitys() {
            return citys;
        }

        public static class CitysBean implements IndexableEntity {

            private String city_id;
            private String city_name;

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            /**
             * Returns null when city_name was never set.
             */
            @Override
            public String getFieldIndexBy() {
                return city_name;
            }
        }
    }
}
