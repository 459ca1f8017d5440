/*
 * Display helpers: dp and pixel conversion, screen size from the display metrics, the status bar
 * height, a transparent status bar through QMUI, and a lookup of a file name in the app's assets.
 */
package com.lanvitor.commonlibs.appupdate.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.IOException;
import java.util.Arrays;

public class SysUtils {

    public static int Dp2Px(Context context, float dp) {
        // Rounds like DensityUtil: adding 0.5 before the cast turns 27.5 px into 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int Px2Dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Read from the resources' display metrics, so the values follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * In pixels.
     */
    public static int getStateBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name; an id of 0 means none
        // was found, and then 0 px is returned.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The content is laid out under a transparent status bar.
     */
    public static void fullScreenAndTransparentStatusBar(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
    }

    /**
     * Whether the assets folder dir ("" for the top) holds a file of that name.
     */
    public static boolean isFileExists(Context context, String fileName, String dir) {
        try {
            // AssetManager.list gives only the direct entries of dir, so fileName must be a plain
            // name and not a path; a read failure counts as not found.
            String[] names = context.getAssets().list(dir);
            return names != null && Arrays.asList(names).contains(fileName);
        } catch (IOException e) {
            return false;
        }
    }
}
