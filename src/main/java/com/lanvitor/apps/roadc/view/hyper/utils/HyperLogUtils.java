package com.lanvitor.apps.roadc.view.hyper.utils;

import android.util.Log;

/**
 * Debug log of the article editor.
 */
public class HyperLogUtils {

    private static final String TAG = "HyperText";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
