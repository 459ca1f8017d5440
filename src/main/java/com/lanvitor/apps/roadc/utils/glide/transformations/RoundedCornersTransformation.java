/*
 * A Glide BitmapTransformation that draws the source through a clamped BitmapShader into a pooled
 * bitmap of the same size, filling only a rounded rectangle. The area outside that rectangle stays
 * transparent. equals, hashCode and updateDiskCacheKey all use radius, margin and corner type, so
 * Glide keeps one cached result per combination.
 */
package com.lanvitor.apps.roadc.utils.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of the picked side of a bitmap, inset by margin px on every side.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "com.lanvitor.apps.roadc.utils.glide.transformations.RoundedCornersTransformation";

    public enum CornerType {
        ALL, TOP, LEFT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha, so the corners and the margin outside the path show as
        // transparent.
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        float[] radii;
        // radii holds x,y pairs for top-left, top-right, bottom-right and bottom-left, in that
        // order. TOP rounds the first two corners, LEFT rounds top-left and bottom-left, and ALL
        // rounds all four.
        switch (cornerType) {
            case TOP:
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case LEFT:
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            default:
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
        }
        Path path = new Path();
        // The rect is inset by margin; with margin 4 on a 100x60 bitmap, the drawn area runs from
        // 4,4 to 96,56 inside a 4 px transparent band.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal transformations get equal hashes; e.g. radius 8, margin 0, TOP gives ID.hashCode()
        // + 80000 + 0 + 1.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text ends with the enum name, e.g. "8_0_TOP" after the ID, so results with other
        // settings are cached apart on disk.
        messageDigest.update((ID + radius + "_" + margin + "_" + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
