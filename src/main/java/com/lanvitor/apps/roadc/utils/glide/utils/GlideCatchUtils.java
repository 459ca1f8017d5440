package com.lanvitor.apps.roadc.utils.glide.utils;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.lanvitor.apps.roadc.utils.other.FileCacheUtils;

import java.io.File;

/**
 * Clears Glide's caches.
 */
public class GlideCatchUtils {
    private static final GlideCatchUtils INSTANCE = new GlideCatchUtils();

    public static GlideCatchUtils getInstance() {
        return INSTANCE;
    }

    /** Empties Glide's disk cache; Glide requires that off the main thread. */
    public void cleanCatchDisk() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(Utils.getApp()).clearDiskCache()).start();
        } else {
            Glide.get(Utils.getApp()).clearDiskCache();
        }
    }

    /** Deletes the files of Glide's cache folder directly and empties its memory cache. */
    public void clearCacheDiskSelf() {
        File dir = new File(Utils.getApp().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        FileCacheUtils.deleteFolderFile(dir.getPath(), true);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(Utils.getApp()).clearMemory();
        }
    }
}
