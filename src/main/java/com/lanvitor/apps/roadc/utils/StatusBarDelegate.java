/*
 * Gives each new activity a white status bar with dark text, choosing the method by device. The
 * constructor probes once for the MIUI window layout class. On MIUI, onActivityCreated sets the
 * dark-text extra flag through reflection, plus the standard light-status-bar flag on Android 6.0
 * and later. On other devices it uses only the standard flags, and only on 6.0 and later. The
 * reflected method and flag value are cached in fields after the first lookup, so later calls skip
 * the reflection.
 */
package com.lanvitor.apps.roadc.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bugtags.library.Bugtags;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarDelegate {
    private boolean isMIUI;

    /**
     * isMIUI stays false when the class cannot be loaded, because the exception is caught and
     * ignored.
     */
    public StatusBarDelegate() {
        try {
            Class.forName("android.view.MiuiWindowManager$LayoutParams");
            isMIUI = true;
        } catch (Exception e) {
        }
    }


    private Method extraFlagField;
    private int  darkModeFlag = 0;

    private boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = true;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                // The lookup runs again while either cache is empty; a flag read as 0 counts as
                // not yet cached.
                if (extraFlagField == null || darkModeFlag == 0) {
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                }
                if (dark) {
                    // With the flag as both arguments the dark text is turned on; the else branch
                    // passes 0 and the flag to clear it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // Translucent status must be cleared and system bar backgrounds drawn for
                        // the light-status-bar flag and the status bar colour to take effect.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Clears only the light-status-bar bit and keeps every other visibility
                        // flag already set.
                        int newVisibility = ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR & window.getDecorView().getSystemUiVisibility();
                        window.getDecorView().setSystemUiVisibility(newVisibility);
                    }
                }
                result = true;
            } catch (Exception e) {
                // Any reflection failure returns false at once and skips the white background
                // below.
                return false;
            }

            // Colour errors are swallowed so that the result of the text change is still returned.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //状态栏背景白色
                    window.setStatusBarColor(0xFFFFFFFF);
                }
            } catch (Exception e) {
            }
            return result;
        }
        return false;
    }
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (isMIUI) {
            MIUISetStatusBarLightMode(activity.getWindow(), true);
        } else {
            // Without MIUI, versions before Android 6.0 are left unchanged, because the
            // light-status-bar flag needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    //状态栏背景白色
                    setStatusBarColor(activity, 0xFFFFFFFF);
                    //状态栏看内容字体黑色
                    View decorView = activity.getWindow().getDecorView();
                    int ui = decorView.getSystemUiVisibility();
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(ui);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures are reported to Bugtags instead of thrown, so activity creation
                    // continues.
                    Bugtags.sendException(e);
                }
            }
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color
     */
    private void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setDarkStatus(activity, false);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 设置状态栏字体是否为深色
     *
     * @param activity   需要被修改状态栏的Activity
     * @param darkStatus 是否使用深色字体
     */
    private void setDarkStatus(Activity activity, boolean darkStatus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (darkStatus) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
}
