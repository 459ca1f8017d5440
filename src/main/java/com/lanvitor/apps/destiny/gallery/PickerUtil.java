package com.lanvitor.apps.destiny.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PickerUtil {
    public static Intent createCameraIntent(Context context) {
        String mPhotoFilePath;
        Uri mPhotoFileUri;

        // Any failure below returns the bare capture intent without EXTRA_OUTPUT and clears the
        // recorded path.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Create the File where the photo should go, in the public Pictures directory
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // createTempFile inserts random characters between the "yyyyMMdd_HHmmss_" prefix and
            // ".jpg", so names within one second stay distinct.
            File photoFile = File.createTempFile(timeStamp + "_", ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            Uri photoFileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoFileUri = GalleryProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", photoFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                photoFileUri = Uri.fromFile(photoFile);
            }
            mPhotoFilePath = photoFile.getPath();
            mPhotoFileUri = photoFileUri;
            // 保存照片路径和Uri
            savePhotoFilePath(context, mPhotoFilePath);
            savePhotoFileUri(context, mPhotoFileUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);
        } catch (Exception e) {
            e.printStackTrace();
            savePhotoFilePath(context, "");
            savePhotoFileUri(context, Uri.EMPTY);
        }
        return intent;
    }

    /**
     * With nothing recorded the path is "", giving new File("").
     */
    public static File getPhotoFile(Context context) {
        String mPhotoFilePath;
        Uri mPhotoFileUri;
        // The media scan is requested for the recorded path and does not block the return.
        mPhotoFilePath = PreferenceManager.getDefaultSharedPreferences(context).getString(CameraHunter.TEMP_CAMERA_FILE_PATH, "");
        mPhotoFileUri = Uri.fromFile(new File(mPhotoFilePath));
        //将图片添加到系统相册
        addPhotoToGallery(context, mPhotoFileUri);
        File photoFile = new File(mPhotoFilePath);
        return photoFile;
    }

    /**
     * record camera file uri
     *
     * @param context
     * @param uri
     */
    private static void savePhotoFileUri(Context context, Uri uri) {
        // apply() updates the in-memory preferences at once, so a later read in this process sees
        // the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(CameraHunter.TEMP_CAMERA_FILE_URI, uri.toString()).apply();
    }

    /**
     * record camera file path
     *
     * @param context
     * @param filePath
     */
    private static void savePhotoFilePath(Context context, String filePath) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(CameraHunter.TEMP_CAMERA_FILE_PATH, filePath).apply();
    }

    /**
     * Sends a broadcast to have the file added into the media scanner's database.
     *
     * @param Uri - the uri of the saved jpeg.
     */
    private static void addPhotoToGallery(Context context, Uri Uri) {
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A JPEG copy of the photo, scaled down by powers of two to at most 1280 px on its longer side,
     * next to the original; null when the photo can't be read or written.
     */
    public static File compress(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(file.getParentFile(), "compressed_" + file.getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
