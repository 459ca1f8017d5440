/*
 * Shows a remote image for the web-view SDK by handing the URL and the target ImageView to Glide,
 * whose request follows the given context.
 */
package com.lanvitor.apps.roadc.web.bridge.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.LoadImageBridge;

public class LoadImageBridgeImp implements LoadImageBridge {
    @Override
    public void loadImage(Context context, ImageView imageView, String url, String placeHoder) {
        Glide.with(context).load(url).into(imageView);
    }
}
