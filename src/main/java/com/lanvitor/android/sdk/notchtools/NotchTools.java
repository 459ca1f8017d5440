package com.lanvitor.android.sdk.notchtools;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Reads a window's display cutout (notch), on Android 9 and later; earlier versions report none.
 */
public class NotchTools {

    private static final NotchTools FULL_SCREEN_TOOLS = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return FULL_SCREEN_TOOLS;
    }

    public boolean isNotchScreen(Window window) {
        return getCutout(window) != null;
    }

    /**
     * The height the cutout takes from the top of the window, 0 without one.
     */
    public int getNotchHeight(Window window) {
        DisplayCutout cutout = getCutout(window);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    private static DisplayCutout getCutout(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || window == null) {
            return null;
        }
        View decorView = window.getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    private NotchTools() {
    }
}
