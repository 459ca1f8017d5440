/*
 * Implements ImageEngine with Glide, loading URIs into ImageViews. Thumbnails, GIF ones included,
 * are decoded as still bitmaps, shown with the given placeholder and center-cropped into a
 * resize-by-resize square. Full images load at high priority at resizeX by resizeY. GIFs go
 * through asGif so they animate, which matches supportAnimatedGif returning true.
 */
package com.lanvitor.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.lanvitor.photo.engine.ImageEngine;

/**
 * 使用 Glide 作为加载图片的引擎.
 */

public class MyGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
            .asBitmap()
            .load(uri)
            .placeholder(placeholder))
            .override(resize, resize))
            .centerCrop())
            .into(imageView);
    }

    /**
     * asBitmap turns the GIF thumbnail into a still image of its first frame instead of an
     * animation.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
            .asBitmap()
            .load(uri)
            .placeholder(placeholder))
            .override(resize, resize))
            .centerCrop())
            .into(imageView);
    }

    /**
     * Without asBitmap or asGif, Glide chooses the decoded type from the source; there is no
     * placeholder or crop here, only the override size.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(context)
            .load(uri)
            .override(resizeX, resizeY))
            .priority(Priority.HIGH))
            .into(imageView);
    }

    /**
     * asGif makes Glide fail the load rather than fall back if the URI is not a GIF.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(context)
            .asGif()
            .load(uri)
            .override(resizeX, resizeY))
            .priority(Priority.HIGH))
            .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
