/*
 * Loads the banner images. createImageView builds a full-size, center-cropped ImageView that shows
 * the banner placeholder before any load. displayImage then treats the path as a String URL and
 * loads it through Glide into that view, cropped to fill and rounded on all four corners.
 */
package com.lanvitor.apps.roadc.adapter.index;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.utils.glide.transformations.RoundedCornersTransformation;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.banner.loader.ImageLoaderInterface;

public class ImageNormalAdapter implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {
        // The path is cast, so any non-String object throws ClassCastException here.
        String str = (String) path;
        Log.i("轮播图适配器-----",str);
        // The 8 dp radius is turned into pixels so corners look the same across screens. At
        // density 3 this gives 24 px.
        int corners= SizeUtils.dp2px(8);
        // CenterCrop runs before the rounding, so the corners are cut on the final cropped bitmap.
        // In the other order the crop would trim the rounded corners away.
        MultiTransformation m = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(corners,0,RoundedCornersTransformation.CornerType.ALL));
        // The same banner placeholder covers both the loading state and a failed load.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(m).placeholder(GlideImageUtils.getPlaceholderBannerImage()).error(GlideImageUtils.getPlaceholderBannerImage());
        Glide.with(context)
                .load(str)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.icon_place_banner);
        return imageView;
    }
}
