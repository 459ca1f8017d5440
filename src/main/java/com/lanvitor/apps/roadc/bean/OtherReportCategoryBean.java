/*
 * Holds a plain list of report category names as strings.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class OtherReportCategoryBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
