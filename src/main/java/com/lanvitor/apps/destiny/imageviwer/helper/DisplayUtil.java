package com.lanvitor.apps.destiny.imageviwer.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.tabs.TabLayout;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Hides or shows the status bar; the layout stays where it is.
     */
    public static void setFullscreen(Activity activity, boolean fullscreen) {
        Window window = activity.getWindow();
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The content is laid out under a transparent status bar, so callers pad their top bar by
     * getStatusBarHeight.
     */
    public static void setFullScreenMode(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * A white status bar with dark icons.
     */
    public static void setWhiteStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Narrows each tab to its title so the indicator is as wide as the title: the first tab gets
     * externalMarginLeft on its left, the last externalMarginRight on its right, and neighbours are
     * internalMarginLeft + internalMarginRight apart.
     */
    public static void wrapTabIndicatorToTitle(TabLayout tabLayout, int externalMarginLeft, int externalMarginRight,
                                               int internalMarginLeft, int internalMarginRight) {
        View tabStrip = tabLayout.getChildAt(0);
        if (!(tabStrip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) tabStrip;
        int count = tabs.getChildCount();
        for (int i = 0; i < count; i++) {
            View tab = tabs.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            tab.setMinimumWidth(0);
            ViewGroup.LayoutParams params = tab.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = i == 0 ? externalMarginLeft : internalMarginLeft;
                margins.rightMargin = i == count - 1 ? externalMarginRight : internalMarginRight;
                tab.setLayoutParams(margins);
            }
        }
        tabLayout.requestLayout();
    }
}
