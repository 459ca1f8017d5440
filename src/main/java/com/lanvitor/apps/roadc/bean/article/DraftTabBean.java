/*
 * Holds three int counts named news, longVideo and shortVideo; each is 0 unless filled from
 * outside.
 */
package com.lanvitor.apps.roadc.bean.article;

public class DraftTabBean {
    private int news;
    private int longVideo;
    private int shortVideo;

    public int getNews() {
        return news;
    }

    public int getLongVideo() {
        return longVideo;
    }

    public int getShortVideo() {
        return shortVideo;
    }
}
