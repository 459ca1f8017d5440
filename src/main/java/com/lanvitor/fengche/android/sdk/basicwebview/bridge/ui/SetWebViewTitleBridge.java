package com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui;

import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;

/**
 * Puts the page's title ("setTitle", or the document title) into the title bar.
 */
public interface SetWebViewTitleBridge {
    void onSetTitle(BasicWebViewTitleBar titleBar, String title);
}
