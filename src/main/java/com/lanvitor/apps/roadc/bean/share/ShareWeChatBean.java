/*
 * A settable holder of five strings, title, thumbImage, webpageUrl, path and userName, each
 * starting null with a getter and setter, so a caller sets each value it needs.
 */
package com.lanvitor.apps.roadc.bean.share;

/**
 * A WeChat mini program card (share/Wechart.json): its page, title and thumbnail.
 */
public class ShareWeChatBean {

    private String title;
    private String thumbImage;
    private String webpageUrl;
    /**
     * path, userName and webpageUrl are independent fields; none is derived from another here.
     */
    private String path;
    private String userName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
