/*
 * Logs under one fixed tag. e puts the caller's tag before the message, so e("Net", "timeout")
 * logs "Net: timeout".
 */
package com.lanvitor.android.jarvis.webview.util;

import android.util.Log;

/**
 * The web view library's log.
 */
public final class LogUtil {

    private static final String TAG = "JarvisWebview";
    private static final LogUtil INSTANCE = new LogUtil();

    private LogUtil() {
    }

    public static LogUtil instance() {
        return INSTANCE;
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
