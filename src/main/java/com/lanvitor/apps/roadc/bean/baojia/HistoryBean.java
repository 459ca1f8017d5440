/*
 * One history entry with a name, a pseries_type and a psid, all strings with getters only.
 */
package com.lanvitor.apps.roadc.bean.baojia;

public class HistoryBean {
    private String name;
    private String pseries_type;
    private String psid;

    public String getName() {
        return name;
    }

    public String getPseries_type() {
        return pseries_type;
    }

    public String getPsid() {
        return psid;
    }
}
