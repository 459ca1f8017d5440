package com.lanvitor.apps.roadc.dsbridge;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bridged web view of the app's web pages, as the layouts declare it.
 */
public class ProgressWebView extends DWebView {

    public ProgressWebView(Context context) {
        super(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
