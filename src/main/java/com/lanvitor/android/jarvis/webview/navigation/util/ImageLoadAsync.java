/*
 * An AsyncTask that opens the URL and decodes a bitmap on the background thread. Back on the main
 * thread, it sets the bitmap on the ImageView and applies the optional tint through ColorUtil.
 */
package com.lanvitor.android.jarvis.webview.navigation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Loads a button icon from the network into an ImageView, tinted when a colour is given.
 */
public class ImageLoadAsync extends AsyncTask<Void, Void, Bitmap> {

    /**
     * Weak, so a pending download doesn't keep a closed screen's view alive. onPostExecute skips a
     * view that was collected.
     */
    private final WeakReference<ImageView> mImageView;
    private final String mUrl;
    private final String mColor;

    public ImageLoadAsync(ImageView imageView, String url) {
        this(imageView, url, null);
    }

    public ImageLoadAsync(ImageView imageView, String url, String color) {
        mImageView = new WeakReference<>(imageView);
        mUrl = url;
        mColor = color;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        try (InputStream in = new URL(mUrl).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.d(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = mImageView.get();
        if (bitmap == null || imageView == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        ColorUtil.setImageViewTint(imageView, mColor);
    }
}
