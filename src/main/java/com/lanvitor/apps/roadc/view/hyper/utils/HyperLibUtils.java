/*
 * Static image and keyboard helpers of the article editor, with no shared state. They decode an
 * image at reduced size, compress a bitmap to bytes and resolve a Uri to a file path. They also
 * read an image's EXIF rotation and apply it. getBitmapDegree and rotateBitmapByDegree work as a
 * pair: the degree read from a path can be applied to the bitmap decoded from that path to turn it
 * upright.
 */
package com.lanvitor.apps.roadc.view.hyper.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Image and soft keyboard helpers of the article editor.
 */
public class HyperLibUtils {

    /**
     * Decodes the image at the path scaled down to about the requested size.
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles only while the next size still meets both requested sides. For a
        // 4000x3000 image and a 1000x1000 request, 2 gives 2000x1500. 4 would leave a height of
        // 750, so the loop stops at 2.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 gives the largest output for lossy formats; PNG ignores the value.
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return KeyboardUtils.isSoftInputVisible(activity);
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void openSoftInput(Activity activity) {
        KeyboardUtils.showSoftInput(activity);
    }

    /**
     * The file path of a file or media store uri, or null when it has none.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // The cursor closes through try-with-resources. A failing query is only logged and
            // falls through to the UriUtils lookup below.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex gives -1 when the provider lacks the column, and the value is
                    // null when it has no path.
                    if (column >= 0 && cursor.getString(column) != null) {
                        return cursor.getString(column);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Other schemes, and content providers without a usable path column, end here; a null file
        // from uri2File becomes null.
        File file = UriUtils.uri2File(uri);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * The rotation that the image's EXIF data asks for, in degrees (0 when none).
     */
    public static int getBitmapDegree(String path) {
        if (path == null) {
            return 0;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped. Mirrored orientations and unreadable
            // files give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // createBitmap can hand back the same bitmap when nothing changes, as with degree 0. The
        // source is recycled only when a new one comes back, so callers must then use just the
        // returned bitmap.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
