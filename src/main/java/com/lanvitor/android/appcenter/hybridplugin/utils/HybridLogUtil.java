/*
 * Wraps android.util.Log with two overloads per level, one taking a tag and one using the fixed
 * LOG_TAG, and all of them are silenced when debug is false.
 */
package com.lanvitor.android.appcenter.hybridplugin.utils;

import android.util.Log;

/**
 * Log utils
 *
 */
public class HybridLogUtil {
    /**
     * Public and mutable, so any caller can switch logging off or on for every method at run time;
     * it starts enabled.
     */
    public static boolean debug = true;

    public final static String LOG_TAG = "Destiny";

    //verbose
    public static void v(String tag, String msg) {
        if (debug) {
            // Concatenating with an empty string turns a null msg into the text null, so Log
            // always receives a String.
            Log.v(tag, "" + msg);
        }
    }

    public static void v(String msg) {
        if (debug) {
            Log.v(LOG_TAG, "" + msg);
        }
    }

    //debug
    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, "" + msg);
        }
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(LOG_TAG, "" + msg);
        }
    }

    //info
    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, "" + msg);
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(LOG_TAG, "" + msg);
        }
    }

    //warn
    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, "" + msg);
        }
    }

    public static void w(String msg) {
        if (debug) {
            Log.w(LOG_TAG, "" + msg);
        }
    }

    //error
    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, "" + msg);
        }
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(LOG_TAG, "" + msg);
        }
    }

}
