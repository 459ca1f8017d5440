package com.lanvitor.apps.roadc.utils.glide.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Saves bitmaps as JPEG files.
 */
public class FileSaveUtils {
    private static final String GALLERY_FOLDER = "roadc";

    /**
     * Saves the bitmap under a random name, into the public Pictures folder and the media index
     * when toGallery is set, else into the app's cache folder.
     *
     * @return the file's path, or null when it could not be written
     */
    public static String saveBitmap(Context context, Bitmap bitmap, boolean toGallery) {
        if (context == null || bitmap == null) {
            return null;
        }
        File dir = toGallery
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), GALLERY_FOLDER)
                : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, generateRandomName() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (toGallery) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file.getAbsolutePath();
    }

    /** A file name without extension that does not repeat: the time and a random part. */
    public static String generateRandomName() {
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }
}
