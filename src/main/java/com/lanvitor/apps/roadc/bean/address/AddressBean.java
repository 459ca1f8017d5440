/*
 * Holds one place as latitude and longitude doubles plus a title and text, each reachable through
 * a plain getter and setter pair. The coordinates start at 0.0 and the strings at null until a
 * setter runs.
 */
package com.lanvitor.apps.roadc.bean.address;

public class AddressBean {
    private double latitude;
    private double longitude;
    private String title;
    private String text;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
