package com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the web page's images into native views with the host's image loader.
 */
public interface LoadImageBridge {
    void loadImage(Context context, ImageView imageView, String url, String placeHolder);
}
