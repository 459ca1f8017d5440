package com.lanvitor.apps.roadc.bean.share;

/**
 * What the share poster of a live show shows (share/Info.json):
 * title, description, cover image and the page its QR code opens.
 */
public class ShareLiveBean {

    private String title;
    private String description;
    private String cover;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
