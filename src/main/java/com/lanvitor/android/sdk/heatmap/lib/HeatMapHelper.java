package com.lanvitor.android.sdk.heatmap.lib;

import android.util.Log;

/**
 * Stand-in for the heat-map (touch analytics) SDK, which is not rebuilt: recording is off, so
 * every layout is inflated without a heat-map wrapper.
 */
public class HeatMapHelper {

    private static final String TAG = "HeatMap";

    public static void logToReport(int priority, String msg) {
        Log.println(priority, TAG, msg);
    }

    /**
     * Whether heat-map recording is on.
     */
    public static boolean checkConditionEx() {
        return false;
    }

    private HeatMapHelper() {
    }
}
