package com.lanvitor.android.sdk.heatmap.lib.view;

/**
 * Layouts never wrapped for the heat map, by resource name; the list is empty.
 */
public class IgnoreWrapperList {

    public static boolean isIgnoreLayoutResName(String resName) {
        return false;
    }

    private IgnoreWrapperList() {
    }
}
