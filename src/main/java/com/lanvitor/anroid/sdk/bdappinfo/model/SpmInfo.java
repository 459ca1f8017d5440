/*
 * Immutable snapshot of spm, udid, channel and appName, with optional longitude and latitude, read
 * through getters only.
 */
package com.lanvitor.anroid.sdk.bdappinfo.model;

public class SpmInfo {

    private String spm;
    private String udid;
    private String channel;
    private String appName;
    private double lng;
    private double lat;

    public SpmInfo(String spm, String udid, String channel, String appName) {
        this.spm = spm;
        this.udid = udid;
        this.channel = channel;
        this.appName = appName;
        // Without coordinates, lng and lat are 0.0, the same values a caller gets for an explicit
        // location at 0,0.
        lng = 0.0;
        lat = 0.0;
    }

    /**
     * Stores the coordinates as given, with no range check on lng or lat.
     */
    public SpmInfo(String spm, String udid, String channel, String appName, double lng, double lat) {
        this.spm = spm;
        this.udid = udid;
        this.channel = channel;
        this.appName = appName;
        this.lng = lng;
        this.lat = lat;
    }

    public String getSpm() {
        return spm;
    }

    public String getUdid() {
        return udid;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppName() {
        return appName;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
