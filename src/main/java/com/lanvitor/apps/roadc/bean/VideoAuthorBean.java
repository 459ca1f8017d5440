/*
 * Carries a videoId and uploadAuth pair; no method here sets either field.
 */
package com.lanvitor.apps.roadc.bean;

public class VideoAuthorBean {

    private String videoId;
    private String uploadAuth;

    public String getVideoId() {
        return videoId;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }
}
