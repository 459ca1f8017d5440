package com.lanvitor.apps.roadc.utils.other;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and deletes cache folders.
 */
public class FileCacheUtils {

    /** Total size in bytes of the files under the folder (or of the file); 0 when it is missing. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything under filePath; the folder (or file) itself too when deleteThisPath is
     * set.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /** Empties the app's internal and external cache folders. */
    public static void cleanApplicationData(Context context) {
        deleteFolderFile(context.getCacheDir().getPath(), false);
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            deleteFolderFile(externalCache.getPath(), false);
        }
    }

    /** A byte count as text with two decimals and its unit, for example 1.50MB. */
    public static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
