package com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui;

import android.view.View;

import com.lanvitor.android.webview.bean.MenuItem;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;

/**
 * Shows or hides the right item when the page asks ("setRightBar"); a click on the shown view is
 * sent back to the page.
 */
public interface SetRightBarBridge {
    View onShowRight(BasicWebViewTitleBar titleBar, MenuItem item);

    void onHideRight(BasicWebViewTitleBar titleBar);
}
