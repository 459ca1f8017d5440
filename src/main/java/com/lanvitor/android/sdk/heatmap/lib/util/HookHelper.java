package com.lanvitor.android.sdk.heatmap.lib.util;

import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the heat-map view hooks (the heat-map SDK is not rebuilt): both hook modes are off,
 * and a hooked view is returned as it was inflated.
 */
public class HookHelper {

    public static boolean HOOK_ANT_INFLATER_VIEW = false;
    public static boolean HOOK_VIEW_ADD_TO_ROOT = false;

    public static boolean judgeIfDoNotNeedWrapper() {
        return true;
    }

    public static View hookView(HookViewItem item) {
        return item.view;
    }

    public static View hookViewAddToRoot(XmlPullParser parser, HookViewItem item) {
        return item.view;
    }

    /**
     * An inflated view, the root it was inflated for, and whether it is to be recorded.
     */
    public static class HookViewItem {
        final View view;
        final ViewGroup root;
        final boolean attachToHeatMap;

        public HookViewItem(View view, ViewGroup root, boolean attachToHeatMap) {
            this.view = view;
            this.root = root;
            this.attachToHeatMap = attachToHeatMap;
        }

        public HookViewItem(View view, boolean attachToHeatMap) {
            this(view, null, attachToHeatMap);
        }
    }

    private HookHelper() {
    }
}
