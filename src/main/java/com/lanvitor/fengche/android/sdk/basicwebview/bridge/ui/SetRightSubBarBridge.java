package com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui;

import android.view.View;

import com.lanvitor.android.webview.bean.MenuItem;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;

/**
 * Shows or hides the second right item when the page asks ("setRightSubBar"); a click on the shown
 * view is sent back to the page.
 */
public interface SetRightSubBarBridge {
    View onShowSubRight(BasicWebViewTitleBar titleBar, MenuItem item);

    void onHideSubRight(BasicWebViewTitleBar titleBar);
}
