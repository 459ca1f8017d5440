/*
 * Describes one content item and is reused by CollectContentBean and HistoryContentBean. It holds
 * an int type, a cover, an id and a title, along with rel_video, wifi_rel_video and size_msg, all
 * as strings that are read-only once parsed.
 */
package com.lanvitor.apps.roadc.bean.common;

public class ListBean {
    private int type;
    private String cover;
    private String id;
    private String rel_video;
    private String size_msg;
    private String title;
    private String wifi_rel_video;

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getRel_video() {
        return rel_video;
    }

    public String getSize_msg() {
        return size_msg;
    }

    public String getTitle() {
        return title;
    }

    public String getWifi_rel_video() {
        return wifi_rel_video;
    }
}
