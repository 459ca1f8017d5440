/*
 * Holds the page size for each message request and the app download address, which is static but
 * not final.
 */
package com.lanvitor.apps.destiny.msg_core.app;

public class Constants {

    /**
     * 每次请求消息的数量
     */
    public static final int PAGE_SIZE = 20;

    /**
     * 应用下载地址
     */
    public static String DOWNLOAD = "http://assets.example/projects/finance/appdownload/app.apk";
}
