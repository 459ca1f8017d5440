package com.lanvitor.apps.roadc.bean;

/**
 * Unread counts behind the red dot of the "mine" tab: interactions (comments, replies, likes)
 * and notices.
 */
public class GetStatusBean {

    private int react_count;
    private int notice_count;

    public int getReact_count() {
        return react_count;
    }

    public int getNotice_count() {
        return notice_count;
    }
}
