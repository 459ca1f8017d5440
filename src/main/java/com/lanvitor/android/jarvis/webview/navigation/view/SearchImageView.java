package com.lanvitor.android.jarvis.webview.navigation.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * The background of the navigation bar's search box.
 */
public class SearchImageView extends ImageView {

    public SearchImageView(Context context) {
        super(context);
    }
}
