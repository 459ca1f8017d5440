/*
 * Loads an image from a content Uri as a bitmap shrunk for a 480x800 screen. A bounds-only decode
 * reads its size, and a second decode subsamples it. The result is re-encoded as JPEG until it is
 * about 100 KB, then rotated by the angle read from the file path. compressImage can also be used
 * alone on any bitmap.
 */
package com.lanvitor.apps.roadc.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lanvitor.apps.roadc.view.hyper.utils.HyperLibUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * 高分辨率的图片可能会oom
     *
     * @param activity
     * @param imageUri
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri imageUri) throws FileNotFoundException, IOException {
        String imagePath = HyperLibUtils.getFilePathFromUri(activity, imageUri);
        //根据图片的路径获取到该图片的旋转角度
        int degree = HyperLibUtils.getBitmapDegree(imagePath);
        // With inJustDecodeBounds only the size is read and no pixels are allocated; the stream is
        // consumed, so it is closed here and a fresh one is opened for the real decode.
        InputStream input = activity.getContentResolver().openInputStream(imageUri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A size of -1 means the header could not be decoded, and the caller gets null.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            // The ratio is truncated: 4000x3000 gives 4000/480 = 8. The decoder may round
            // inSampleSize down to a power of two. Square images are scaled by this branch.
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            // Portrait images scale by height: 1200x3000 gives 3000/800 = 3.
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = activity.getContentResolver().openInputStream(imageUri);
        Bitmap scaledBitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        //压缩好比例大小后再进行质量压缩
        scaledBitmap = compressImage(scaledBitmap);
        // 判断功能否需要旋转
        if (degree != 0) {
            scaledBitmap = HyperLibUtils.rotateBitmapByDegree(scaledBitmap, degree);
        }
        return scaledBitmap;
    }

    /**
     * 通过android自带的方法进行压缩
     *
     * @param bmp
     * @return
     */
    public static Bitmap compressImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality goes 100, 100, 90, 80 and so on, down to 0 at worst; the size test uses whole
        // kilobytes, so 103,000 bytes (100 KB after truncation) already passes.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The result is decoded from the JPEG bytes, so it is a new bitmap without alpha.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }
}
