package com.lanvitor.commonlibs.appupdate.utils;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * The status bar calls of the app, done by QMUI's helper.
 */
public class YiLuStatusBarHelper {

    /**
     * The content is laid out under the status bar, which takes the color (ARGB) where it cannot be
     * transparent.
     */
    public static void translucent(Activity activity, int color) {
        QMUIStatusBarHelper.translucent(activity, color);
    }

    /**
     * Dark status bar icons, for a light background.
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        return QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }

    /**
     * Light status bar icons, for a dark background.
     */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }
}
