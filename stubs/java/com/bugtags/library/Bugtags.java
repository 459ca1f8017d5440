// Stand-in for the Bugtags crash reporting SDK (not served): no reporting service here; logs and exceptions go to the local log.
package com.bugtags.library;

import android.app.Activity;
import android.util.Log;

public class Bugtags {
    private static final String TAG = "Bugtags";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void sendException(Throwable e) {
        Log.w(TAG, e);
    }

    public static void setUserData(String key, String value) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
