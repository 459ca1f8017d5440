/*
 * Passes each message straight to android.util.Log under the caller's tag, one method per level;
 * wEx logs a throwable at warning level with no message text.
 */
package com.lanvitor.android.sdk.heatmap.lib.util;

import android.util.Log;

/**
 * The heat-map SDK's log.
 */
public class Logger {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void wEx(String tag, Throwable e) {
        Log.w(tag, e);
    }

    private Logger() {
    }
}
