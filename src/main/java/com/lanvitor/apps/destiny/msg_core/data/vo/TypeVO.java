/*
 * Plain data for one message category, with its code, name, icon, level and unread count, and a
 * nested holder for the text and time of its latest message.
 */
package com.lanvitor.apps.destiny.msg_core.data.vo;

public class TypeVO {
    public String code;
    public String name;
    public String type;
    public long id;
    public String icon;
    public String level;
    public int unReadCount;
    public LatestMessageInfo latestMessage;

    public static class LatestMessageInfo {
        public String content;
        public String timestamp;
        public String timeDisplay;
    }
}
