package com.lanvitor.apps.roadc.networklib.common;

/**
 * The part of every app server answer that ResponseSubscriber checks: the status and its message.
 */
public class ResponseJson {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
