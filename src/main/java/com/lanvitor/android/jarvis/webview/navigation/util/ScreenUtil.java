/*
 * Converts dp to pixels, measures views before layout, and tints drawables, for a bar built in
 * code.
 */
package com.lanvitor.android.jarvis.webview.navigation.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Uses the system display density, not a Context's: 16 dp at density 2.0 gives 32 px.
     */
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Rounds to the nearest pixel: 2 dp at density 1.75 gives 3.5, which becomes 4.
     */
    public static int dp2pxInt(float dp) {
        return Math.round(dp2px(dp));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The width the view asks for, measured before layout.
     */
    public static int getViewWidth(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    public static Drawable getTintDrawable(Drawable drawable, int color) {
        // mutate() keeps the tint off other drawables that share the same constant state.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
