// Stand-in for the data center's remote configuration service, which is not rebuilt here: every
// request answers that the configuration could not be had, so callers keep their stored settings.
package com.lanvitor.datacenter_setting;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class DataCenterSetting {

    private static final DataCenterSetting INSTANCE = new DataCenterSetting();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private DataCenterSetting() {
    }

    public static DataCenterSetting getInstance() {
        return INSTANCE;
    }

    /**
     * Answers on the main thread.
     */
    public void getConfiguration(final Callback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new IOException("configuration service not available"));
            }
        });
    }
}
