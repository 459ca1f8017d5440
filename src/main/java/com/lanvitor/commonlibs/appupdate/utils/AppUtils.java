/*
 * Small static helpers for the update screens: the application from the utilcode Utils class, a
 * null-to-empty string, a check whether one fixed package is installed, and resizing a drawable
 * into a new bitmap-backed one.
 */
package com.lanvitor.commonlibs.appupdate.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;

public class AppUtils {

    /**
     * The drawable resizing below takes its resources from this application.
     */
    public static Application getApp() {
        return Utils.getApp();
    }

    /**
     * Null becomes "".
     */
    public static String getString(String text) {
        return text == null ? "" : text;
    }

    /**
     * Whether WeChat is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is absent, so that
        // exception is the false answer; flags 0 asks for no extra package data.
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A copy of the drawable drawn at the given size in pixels.
     */
    public static Drawable zoomDrawable(Drawable drawable, int width, int height) {
        // ARGB_8888 keeps transparency; width and height must be above zero or createBitmap
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing a new drawable from the constant state keeps setBounds from resizing the
        // caller's drawable, and mutate keeps state changes from reaching drawables that share
        // that state; without a constant state the original itself is drawn and its bounds change.
        Drawable copy = drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable().mutate();
        copy.setBounds(0, 0, width, height);
        copy.draw(canvas);
        return new BitmapDrawable(getApp().getResources(), bitmap);
    }
}
