/*
 * Debug logs under one fixed tag. A null msg is logged as the text "null".
 */
package com.lanvitor.towerwebview;

import android.util.Log;

public class TowerWebViewLogUtil {

    private static final String TAG = "TowerWebView";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
