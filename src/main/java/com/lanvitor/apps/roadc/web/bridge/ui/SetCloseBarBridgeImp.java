/*
 * Shows and hides the title bar's close item for the web-view SDK, reusing the close item the bar
 * already owns instead of creating a new view.
 */
package com.lanvitor.apps.roadc.web.bridge.ui;

import android.view.View;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.SetCloseBarBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicTitleBarItem;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;

public class SetCloseBarBridgeImp implements SetCloseBarBridge {
    @Override
    public View onShowClose(BasicWebViewTitleBar titleBar) {
        BasicTitleBarItem item = titleBar.getCloseItem();
        titleBar.showItem(item, R.drawable.home_page_top_right_close_icon);
        // The same item that was just shown is returned, so the caller can attach its click
        // handling to it.
        return item;
    }

    @Override
    public void onHideClose(BasicWebViewTitleBar titleBar) {
        titleBar.hideItem(titleBar.getCloseItem());
    }

}
