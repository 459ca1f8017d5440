package com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui;

import android.view.View;

import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;

/**
 * Shows or hides the close item when the page asks ("setCloseBar"); clicking the shown view closes
 * the page.
 */
public interface SetCloseBarBridge {
    View onShowClose(BasicWebViewTitleBar titleBar);

    void onHideClose(BasicWebViewTitleBar titleBar);
}
