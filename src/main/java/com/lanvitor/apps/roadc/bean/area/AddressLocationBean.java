/*
 * Holds a province and a city, each as a name and an id, plus an adcode. The adcode can only be
 * written here, while the other four fields can only be read.
 */
package com.lanvitor.apps.roadc.bean.area;

public class AddressLocationBean {
    private String adcode;
    private String pro_name;
    private String pro_id;
    private String city_name;
    private String city_id;

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_id() {
        return pro_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_id() {
        return city_id;
    }
}
