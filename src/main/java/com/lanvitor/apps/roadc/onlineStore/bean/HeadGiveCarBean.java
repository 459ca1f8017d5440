/*
 * Read-only holder of a cover image, a larger cover, a video URL and a content source type, all
 * kept as strings.
 */
package com.lanvitor.apps.roadc.onlineStore.bean;

public class HeadGiveCarBean {
    private String cover;
    private String videoUrl;
    private String coverBig;
    private String contentSourceType;

    public String getCover() {
        return cover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public String getContentSourceType() {
        return contentSourceType;
    }
}
