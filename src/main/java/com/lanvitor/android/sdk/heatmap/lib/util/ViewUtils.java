package com.lanvitor.android.sdk.heatmap.lib.util;

import android.view.View;

/**
 * Describes views for the heat-map log.
 */
public class ViewUtils {

    /**
     * Class, id and bounds of the view, e.g. "ListView#2131230899[0,0,1080,1920]".
     */
    public static String dumpViewInfo(View view) {
        return view.getClass().getSimpleName() + "#" + view.getId()
                + "[" + view.getLeft() + "," + view.getTop() + "," + view.getRight() + "," + view.getBottom() + "]";
    }

    private ViewUtils() {
    }
}
