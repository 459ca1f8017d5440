/*
 * Controls the title bar's left item. On a main page nothing is shown; otherwise the left item
 * gets a close icon when the menu title is 关闭 and a back arrow for any other title.
 */
package com.lanvitor.apps.roadc.web.bridge.ui;

import android.view.View;

import com.lanvitor.android.webview.bean.MenuItem;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.SetLeftBarBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicTitleBarItem;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;

public class SetLeftBarBridgeImp implements SetLeftBarBridge {
    private final boolean isMainpPage;

    public SetLeftBarBridgeImp(boolean isMainpPage) {
        this.isMainpPage = isMainpPage;
    }

    @Override
    public View onShowBack(BasicWebViewTitleBar titleBar, MenuItem menu) {
        if (isMainpPage) {
            // Main pages get no left item, so null is returned instead of the bar item.
            return null;
        }
        BasicTitleBarItem barItem = titleBar.getLeftItem();
        // Only an exact title match picks the close icon; a null title falls through to the back
        // icon.
        if ("关闭".equals(menu.getTitle())) {
            titleBar.showItem(barItem, R.drawable.home_page_top_right_close_icon);
        } else {
            titleBar.showItem(barItem, R.drawable.common_button_back);
        }
        return barItem;
    }

    @Override
    public void onHideBack(BasicWebViewTitleBar titleBar) {
        titleBar.hideItem(titleBar.getLeftItem());
    }

}
