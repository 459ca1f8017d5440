/*
 * Saves a bitmap as a JPEG file in an app folder under the shared Pictures directory, then asks
 * the media scanner to index it and posts a toast with the outcome to the main thread. The method
 * returns whether the write succeeded, and the toast is shown in either case.
 */
package com.lanvitor.apps.destiny.imageviwer.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Writes the bitmap as a JPEG into the public Pictures folder and tells the media scanner, so
     * the gallery shows it. May run off the main thread; the result toast is posted to it.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        final Context app = context.getApplicationContext();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "imageviewer");
        boolean saved = false;
        // The path is fixed before the folder check so that the scan broadcast below names the
        // same file; its name is the current time in milliseconds plus .jpg.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // A null bitmap, or a folder that neither exists nor can be created, skips the write and
        // leaves saved false, so the failure toast still shows.
        if (bitmap != null && (dir.isDirectory() || dir.mkdirs())) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality; saved takes compress's own result, not
                // merely the absence of an exception.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        if (saved) {
            // A scan is requested only for a file that was written, so the gallery lists it
            // without a full rescan.
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        final String message = saved ? "已保存到相册" : "保存失败";
        // Posting through a main-looper Handler lets callers run this on a background thread,
        // since the Toast is shown on the main thread; the application context is used because the
        // toast runs after this call returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
            }
        });
        return saved;
    }
}
