/*
 * Holds a photo's url, url2 and basename as read-only strings, the same fields PushlishImageBean
 * has.
 */
package com.lanvitor.apps.roadc.bean.author;

public class UpDataPhotoBean {
    private String url2;
    private String basename;
    private String url;

    public String getUrl2() {
        return url2;
    }

    public String getBasename() {
        return basename;
    }

    public String getUrl() {
        return url;
    }
}
