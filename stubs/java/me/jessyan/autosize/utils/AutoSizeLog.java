// Stand-in for AndroidAutoSize's me.jessyan.autosize.utils.AutoSizeLog: debug log, on when
// AutoSizeConfig.setLog(true).
package me.jessyan.autosize.utils;

import android.util.Log;

import me.jessyan.autosize.AutoSizeConfig;

public final class AutoSizeLog {
    private AutoSizeLog() {
    }

    public static void d(String message) {
        if (AutoSizeConfig.getInstance().isLog()) {
            Log.d("AndroidAutoSize", message);
        }
    }
}
