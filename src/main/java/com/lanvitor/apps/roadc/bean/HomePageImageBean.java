/*
 * Read-only media item with a type string, two URLs (url and url1) and a videoPath; nothing in
 * this class ties which fields are set to the value of type.
 */
package com.lanvitor.apps.roadc.bean;

public class HomePageImageBean {

    private String type;
    private String url;
    private String url1;
    private String videoPath;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl1() {
        return url1;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
