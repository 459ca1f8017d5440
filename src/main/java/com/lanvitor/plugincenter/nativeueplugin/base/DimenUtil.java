/*
 * Pixel conversions that read the system Resources, so they use the device's density, not an
 * activity's own configuration. Adding 0.5 before truncating rounds: at density 2.75, 1 dp is 3.25
 * + 0.5 = 3.75, which gives 3 px.
 */
package com.lanvitor.plugincenter.nativeueplugin.base;

import android.content.res.Resources;

public class DimenUtil {

    /**
     * The system status bar height in pixels.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform defines no such dimen.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
