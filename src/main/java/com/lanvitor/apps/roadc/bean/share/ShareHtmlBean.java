/*
 * A plain settable holder of four values for sharing a page: title, description, thumbnail image
 * and url. Each field starts null and has both a getter and a setter, so a parser or code can fill
 * it.
 */
package com.lanvitor.apps.roadc.bean.share;

/**
 * A web page to share to WeChat (share/webPage.json).
 */
public class ShareHtmlBean {

    private String title;
    private String description;
    /**
     * A string, not image data.
     */
    private String thumbImage;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
