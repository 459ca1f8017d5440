/*
 * Supplies a banner with its page views and fills them. createImageView makes a full-size
 * ImageView that already shows the local placeholder picture, and displayImage then loads the
 * given path into that view with Glide, scaled to fit whole inside the page.
 */
package com.lanvitor.apps.roadc.adapter.index;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.banner.loader.ImageLoaderInterface;

/**
 * Banner loader of a post's pictures: each picture whole, centred in its page.
 */
public class PostBannerAdapter implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path goes to Glide as is, so any model Glide accepts works. The same placeholder
        // shows while the picture loads and stays if the load fails.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().fitCenter()
                        .placeholder(GlideImageUtils.getPlaceholderImage())
                        .error(GlideImageUtils.getPlaceholderImage()))
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(R.drawable.icon_place_image);
        return imageView;
    }
}
