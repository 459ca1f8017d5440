/*
 * Holds an image's url, url2 and basename as three read-only strings.
 */
package com.lanvitor.apps.roadc.bean.article;

public class PushlishImageBean {
    private String url;
    private String basename;
    private String url2;

    public String getUrl() {
        return url;
    }

    public String getBasename() {
        return basename;
    }

    public String getUrl2() {
        return url2;
    }
}
