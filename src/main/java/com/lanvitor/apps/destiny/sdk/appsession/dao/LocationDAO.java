package com.lanvitor.apps.destiny.sdk.appsession.dao;

import java.io.Serializable;

/**
 * The last known location, stored by AppSession as Gson JSON; 0.0 longitude means no fix.
 */
public final class LocationDAO implements Serializable {

    private String cityName;
    private double lnt;
    private double lat;

    public String getCityName() {
        return cityName;
    }

    public double getLnt() {
        return lnt;
    }

    public double getLat() {
        return lat;
    }
}
