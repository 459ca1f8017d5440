/*
 * Static helpers that build a Glide request for an ImageView. Each public overload fills in
 * defaults (a placeholder drawable, a corner radius, whether to fade) and picks a RequestOptions
 * with its crop or corner transformation. It then hands these to the private load method, the only
 * place that touches Glide. Placeholder drawables are read through the application context, so
 * they do not depend on the context the caller passes in.
 */
package com.lanvitor.apps.roadc.utils.glide.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.utils.glide.transformations.RoundedCornersTransformation;

/**
 * Image loading over Glide. The model may be a url, a file path, a Uri or a drawable resource id.
 * Radii are in dp unless a method says px. crossFade fades the image in when it arrives.
 */
public class GlideImageUtils {

    /** Corner radius of loadImageCorner without a radius, in dp. */
    private static final int DEFAULT_CORNER_DP = 4;
    /** Edge length the blurred cover is decoded at before it is stretched over its view. */
    private static final int BLUR_SIZE = 24;

    public static Drawable getPlaceholderImage() {
        return placeholder(R.drawable.icon_place_image);
    }

    public static Drawable getPlaceholderChooseImage() {
        return placeholder(R.drawable.icon_place_choose);
    }

    public static Drawable getPlaceholderCarListImage() {
        return placeholder(R.drawable.icon_place_car_list);
    }

    public static Drawable getPlaceholderVideoImage() {
        return placeholder(R.drawable.icon_place_video);
    }

    public static Drawable getPlaceholderAuthorImage() {
        return placeholder(R.drawable.icon_place_author);
    }

    public static Drawable getPlaceholderUserImage() {
        return placeholder(R.drawable.icon_place_user);
    }

    public static Drawable getPlaceholderSaleImage() {
        return placeholder(R.drawable.icon_place_sale);
    }

    public static Drawable getPlaceholderBannerImage() {
        return placeholder(R.drawable.icon_place_banner);
    }

    /**
     * Resolves the id against the application from Utils.getApp(), not a caller's context, so the
     * placeholder getters work from anywhere, even before a screen exists.
     */
    private static Drawable placeholder(int resId) {
        return ContextCompat.getDrawable(Utils.getApp(), resId);
    }

    public static void loadImageNet(Context context, Object model, ImageView imageView) {
        // Calls getPlaceholderImage twice, so the loading and error states each get their own
        // drawable object; there is no fade.
        loadImageNet(context, model, imageView, getPlaceholderImage(), getPlaceholderImage());
    }

    public static void loadImageNet(Context context, Object model, ImageView imageView, boolean crossFade) {
        // Same placeholder defaults as the plain overload, with the fade chosen by the caller.
        load(context, model, imageView, new RequestOptions().placeholder(getPlaceholderImage()).error(getPlaceholderImage()), crossFade);
    }

    public static void loadImageNet(Context context, Object model, ImageView imageView, Drawable placeholder, Drawable error) {
        load(context, model, imageView, new RequestOptions().placeholder(placeholder).error(error), false);
    }

    /**
     * In this overload only, the drawables come before the ImageView; the other loadImageNet
     * overloads take the view third.
     */
    public static void loadImageNet(Context context, Object model, Drawable placeholder, Drawable error, ImageView imageView, boolean crossFade) {
        load(context, model, imageView, new RequestOptions().placeholder(placeholder).error(error), crossFade);
    }

    /** Loads a drawable resource as it is. */
    public static void loadImageLocal(Context context, int resId, ImageView imageView) {
        // An empty RequestOptions has no transformation and no placeholder or error drawable, so
        // the view shows nothing while the resource loads or if it fails.
        load(context, resId, imageView, new RequestOptions(), false);
    }

    /** Circle crop, as for avatars. */
    public static void loadImageRound(Context context, Object model, ImageView imageView) {
        // Avatars fall back to the user placeholder for both the loading and the error state, with
        // no fade.
        loadImageRound(context, model, imageView, getPlaceholderUserImage(), getPlaceholderUserImage(), false);
    }

    public static void loadImageRound(Context context, Object model, ImageView imageView, boolean crossFade) {
        loadImageRound(context, model, imageView, getPlaceholderUserImage(), getPlaceholderUserImage(), crossFade);
    }

    public static void loadImageRound(Context context, Object model, ImageView imageView, Drawable placeholder, Drawable error) {
        loadImageRound(context, model, imageView, placeholder, error, false);
    }

    public static void loadImageRound(Context context, Object model, ImageView imageView, Drawable placeholder, Drawable error, boolean crossFade) {
        // circleCropTransform crops the loaded image to a circle; Glide transforms only the loaded
        // image, so the placeholder and error drawables show as they are.
        load(context, model, imageView, RequestOptions.circleCropTransform().placeholder(placeholder).error(error), crossFade);
    }

    public static void loadImageCorner(Context context, Object model, ImageView imageView) {
        // Uses DEFAULT_CORNER_DP, 4 dp, and the generic image placeholder for both states.
        loadImageCorner(context, model, imageView, getPlaceholderImage(), getPlaceholderImage(), DEFAULT_CORNER_DP);
    }

    public static void loadImageCorner(Context context, Object model, ImageView imageView, int radiusDp) {
        loadImageCorner(context, model, imageView, getPlaceholderImage(), getPlaceholderImage(), radiusDp);
    }

    public static void loadImageCorner(Context context, Object model, ImageView imageView, Drawable placeholder, Drawable error) {
        loadImageCorner(context, model, imageView, placeholder, error, DEFAULT_CORNER_DP);
    }

    /** Center crop with rounded corners; a radius of 0 gives square corners. */
    public static void loadImageCorner(Context context, Object model, ImageView imageView, Drawable placeholder, Drawable error, int radiusDp) {
        // CenterCrop runs before RoundedCorners inside the MultiTransformation; rounding first and
        // cropping after would cut the rounded corners away. The dp radius becomes pixels here,
        // for example 8 dp on a screen of density 3 gives 24 px. A zero or negative radius takes
        // the plain center-crop branch.
        RequestOptions options = radiusDp > 0
                ? RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radiusDp))))
                : RequestOptions.centerCropTransform();
        load(context, model, imageView, options.placeholder(placeholder).error(error), false);
    }

    /** Center crop with the two top corners rounded by radiusPx pixels. */
    public static void loadImageCornerTop(Context context, Object model, ImageView imageView, int radiusPx) {
        // radiusPx is used as pixels with no dp conversion, unlike the other corner methods.
        // CenterCrop again runs first, so the rounded top edge stays inside the visible image.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(radiusPx, 0, RoundedCornersTransformation.CornerType.TOP)));
        load(context, model, imageView, options.placeholder(getPlaceholderImage()).error(getPlaceholderImage()), false);
    }

    public static void loadImageCornerWithCornerType(Context context, Object model, ImageView imageView, boolean crossFade,
                                                     int radiusDp, RoundedCornersTransformation.CornerType cornerType) {
        // Same crop-then-round order, but with the radius converted from dp and the rounded
        // corners picked by cornerType.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(SizeUtils.dp2px(radiusDp), 0, cornerType)));
        load(context, model, imageView, options.placeholder(getPlaceholderImage()).error(getPlaceholderImage()), crossFade);
    }

    /**
     * A blurred cover (高斯模糊): the image is decoded at a few pixels and stretched over the view,
     * whose bitmap filtering smooths it out.
     */
    public static void roundGSMH(Context context, Object model, ImageView imageView) {
        // override makes Glide decode the image at BLUR_SIZE by BLUR_SIZE pixels, 24 by 24, and
        // centerCrop keeps that square. The ImageView then scales the tiny bitmap up, which gives
        // the soft look without a blur transformation.
        load(context, model, imageView, new RequestOptions().override(BLUR_SIZE, BLUR_SIZE).centerCrop()
                .placeholder(getPlaceholderImage()).error(getPlaceholderImage()), false);
    }

    /**
     * Every public method ends here. A null context or view makes the call do nothing, not even
     * show the error drawable. The model is passed on unchecked.
     */
    private static void load(Context context, Object model, ImageView imageView, RequestOptions options, boolean crossFade) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide.with(context) ties the request to that context's lifecycle, so it pauses and
        // clears along with the screen that started it.
        RequestBuilder<Drawable> builder = Glide.with(context).load(model).apply(options);
        if (crossFade) {
            // The cross-fade is added only on request; without it the image appears at once.
            builder = builder.transition(DrawableTransitionOptions.withCrossFade());
        }
        // into starts the load and replaces any earlier request Glide holds for the same
        // ImageView, so a reused view does not later show an older image.
        builder.into(imageView);
    }
}
