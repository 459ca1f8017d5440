/*
 * Writes debug logs under one tag, printing any object, null included, through String.valueOf.
 */
package com.lanvitor.android.jarvis.webview.navigation.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "JarvisNavigation";

    private Logger() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
