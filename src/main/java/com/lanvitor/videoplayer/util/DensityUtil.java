/*
 * Converts dp to px with the given context's density, rounding half up: 3 dp at density 1.5 gives
 * 4.5 + 0.5 = 5 px. Also toggles the status bar through the window's fullscreen flag.
 */
package com.lanvitor.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Hides or shows the status bar.
     */
    public static void setFullscreen(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            // The flag applies only to this activity's window; other activities keep their own
            // status bar setting.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
