package com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui;

import android.view.View;

import com.lanvitor.android.webview.bean.MenuItem;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;

/**
 * Shows or hides the back item when the page asks ("setLeftBar"); clicking the shown view goes
 * back.
 */
public interface SetLeftBarBridge {
    View onShowBack(BasicWebViewTitleBar titleBar, MenuItem menu);

    void onHideBack(BasicWebViewTitleBar titleBar);
}
