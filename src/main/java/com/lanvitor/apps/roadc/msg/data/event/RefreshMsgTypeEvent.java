package com.lanvitor.apps.roadc.msg.data.event;

/**
 * Posted when messages were marked read, so the category list reloads its unread counts.
 */
public class RefreshMsgTypeEvent {
}
