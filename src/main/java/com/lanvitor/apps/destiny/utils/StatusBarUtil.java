package com.lanvitor.apps.destiny.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class StatusBarUtil {

    /**
     * The content is laid out under a transparent status bar.
     */
    public static void setFullScreenMode(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
    }

    /**
     * In pixels; the height is the system's, so a null context reads the system resources.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeightDP(Context context) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return Math.round(getStatusBarHeight(context) / resources.getDisplayMetrics().density);
    }
}
