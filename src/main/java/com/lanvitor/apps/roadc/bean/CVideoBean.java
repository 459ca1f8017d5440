/*
 * Carries one string, video_src, with a getter and a setter so callers can read it or replace it.
 */
package com.lanvitor.apps.roadc.bean;

public class CVideoBean {

    private String video_src;

    public String getVideo_src() {
        return video_src;
    }

    public void setVideo_src(String video_src) {
        this.video_src = video_src;
    }
}
