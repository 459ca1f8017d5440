package com.lanvitor.android.jarvis.webview.navigation.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Tints the image in the colour ("#RRGGBB"); an empty colour leaves it as it is.
     */
    public static void setImageViewTint(ImageView imageView, String color) {
        if (!TextUtils.isEmpty(color)) {
            imageView.setColorFilter(Color.parseColor(color));
        }
    }
}
