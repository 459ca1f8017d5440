// Stand-in for YCStatusBar's cn.ycbjie.ycstatusbarlib.StatusBarUtils: status bar height and dark icons.
package cn.ycbjie.ycstatusbarlib;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Turns the status bar icons dark; 3 when done (Android 6 and later), 0 when not possible. */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return 3;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
