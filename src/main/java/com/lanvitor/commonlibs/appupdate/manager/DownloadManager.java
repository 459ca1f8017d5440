package com.lanvitor.commonlibs.appupdate.manager;

import android.content.Context;

import java.io.File;

public class DownloadManager {

    private static volatile DownloadManager sInstance;

    private final Context mContext;

    private DownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The folder that update packages are downloaded to: the app's external cache, or null when
     * there is no external storage.
     */
    public String getDownloadPath() {
        File dir = mContext.getExternalCacheDir();
        return dir == null ? null : dir.getAbsolutePath();
    }
}
