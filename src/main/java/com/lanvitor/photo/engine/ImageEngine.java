/*
 * Lets the picker's image loading be swapped out. The grid calls loadThumbnail, or
 * loadGifThumbnail for GIFs, with a square size in pixels and a placeholder drawable.
 */
package com.lanvitor.photo.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the picker's images.
 */
public interface ImageEngine {

    /** A square thumbnail of resize pixels. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    boolean supportAnimatedGif();
}
