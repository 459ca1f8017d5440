/*
 * Writes debug and verbose lines to Android's log under the caller's tag.
 */
package com.lanvitor.android.webview.helper.utils;

import android.util.Log;

/**
 * Logging of the web view helpers.
 */
public class InternalUtil {

    public static void d(String tag, String msg) {
        // A null msg is logged as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
