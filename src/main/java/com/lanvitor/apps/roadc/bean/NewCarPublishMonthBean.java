/*
 * Lists months as three strings each, a value alongside separate year and month parts; nothing
 * here checks that they agree or parses them as numbers.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class NewCarPublishMonthBean {

    private List<MonthBean> month;

    public List<MonthBean> getMonth() {
        return month;
    }

    public static class MonthBean {

        private String value;
        private String year;
        private String month;

        public String getValue() {
            return value;
        }

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }
    }
}
