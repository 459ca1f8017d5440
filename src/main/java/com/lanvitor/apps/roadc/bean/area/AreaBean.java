/*
 * Holds one area's id and name, both read-only here.
 */
package com.lanvitor.apps.roadc.bean.area;

public class AreaBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
