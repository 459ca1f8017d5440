/*
 * Static helpers that act on an Activity's window. setColor paints the status bar and picks the
 * icon style through the light and dark mode helpers. The padding, fake bar view and root view
 * helpers give content room when it is drawn beneath the bar. Those helpers take the bar's height
 * from getStatusBarHeight.
 */
package com.lanvitor.android.jarvis.webview.navigation.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, icon style and the room that content leaves for it.
 */
public final class StatusBarUtil {

    /**
     * Generated once per process, so code can find a view from createStatusBarView by this id.
     */
    public static final int FAKE_STATUS_BAR_VIEW_ID = View.generateViewId();

    private StatusBarUtil() {
    }

    /**
     * Dark icons, for a light status bar.
     */
    public static void setStatusBarLightMode(Window window) {
        View decor = window.getDecorView();
        // ORing into the current flags keeps the other system UI flags; only the light-status-bar
        // bit changes.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light icons, for a dark status bar.
     */
    public static void setStatusBarDarkMode(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setColor(Activity activity, int color, boolean darkText) {
        Window window = activity.getWindow();
        // The window must draw bar backgrounds, with translucent status cleared, for
        // setStatusBarColor to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (darkText) {
            setStatusBarLightMode(window);
        } else {
            setStatusBarDarkMode(window);
        }
    }

    /**
     * The status bar's colour; -1 (white) counts as none.
     */
    public static int getStatusColor(Activity activity) {
        return activity.getWindow().getStatusBarColor();
    }

    /**
     * When content is laid out under the status bar, pushes it down by the bar's height.
     */
    public static void setStatusBarHight(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // Without SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN the content already starts below the bar, so no
        // padding is added. Only the top padding changes.
        boolean underStatusBar = (activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        if (content != null && underStatusBar) {
            content.setPadding(content.getPaddingLeft(), getStatusBarHeight(activity), content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    public static void clearStatusBarHight(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            // Sets the top padding back to 0, undoing setStatusBarHight.
            content.setPadding(content.getPaddingLeft(), 0, content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    /**
     * color darkened by alpha (0 to 255).
     */
    public static int calculateStatusColor(int color, int alpha) {
        // alpha 0 keeps the colour and 255 gives black. For example, red 200 with alpha 51 gives a
        // = 0.8, and 200 * 0.8 + 0.5 = 160.5, which truncates to 160. The +0.5 rounds to the
        // nearest value.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }

    public static View createStatusBarView(Activity activity, int color, int alpha) {
        View view = new View(activity);
        // Full width and exactly the bar's height, so the view can stand in for the bar at the top
        // of a layout.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        view.setBackgroundColor(calculateStatusColor(color, alpha));
        view.setId(FAKE_STATUS_BAR_VIEW_ID);
        return view;
    }

    /**
     * Lets the activity's root view leave room for the system bars.
     */
    public static void setRootView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            // The root then insets itself by the system bars, and clip-to-padding keeps its
            // children out of that inset.
            root.setFitsSystemWindows(true);
            if (root instanceof ViewGroup) {
                ((ViewGroup) root).setClipToPadding(true);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimen by name. When the dimen is missing the result is 0, not an
        // exception.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
