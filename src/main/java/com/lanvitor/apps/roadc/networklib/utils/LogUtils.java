/*
 * Static wrappers over android.util.Log and System.out, gated by one shared debug flag. A null or
 * empty message is replaced by a placeholder text so a line is still written.
 */
package com.lanvitor.apps.roadc.networklib.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    /**
     * Defaults to false, so every method except e prints nothing until this flag is set.
     */
    public static boolean isDebug = false;
    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg) ? "日志为空" : msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, TextUtils.isEmpty(msg) ? "日志为空" : msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, TextUtils.isEmpty(msg) ? "日志为空" : msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, TextUtils.isEmpty(msg) ? "日志为空" : msg);
        }
    }

    public static void e(String tag, String msg) {
        // Not gated by isDebug, so errors are logged in every build.
        Log.e(tag, TextUtils.isEmpty(msg) ? "日志为空" : msg);
    }

    public static void println(String tag, String msg) {
        if (isDebug) {
            System.out.println(tag + "____" + msg);
        }
    }

    public static void f(Object o) {
        if (isDebug) {
            // Concatenating with "" turns a null object into "null", so a null argument never gets
            // the placeholder.
            String content = o + "";
            Log.i("fast", TextUtils.isEmpty(content) ? "日志为空" : content);
        }
    }
}
