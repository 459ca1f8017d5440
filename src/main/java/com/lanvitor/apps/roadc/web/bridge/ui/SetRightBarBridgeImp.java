/*
 * Fills the title bar's right item from a MenuItem, using the first available source: a drawable
 * resource id, then an icon URL loaded through Glide, then the title text, then a default report
 * icon. The item is returned at once, even when the URL icon arrives later.
 */
package com.lanvitor.apps.roadc.web.bridge.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvitor.android.webview.bean.MenuItem;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.web.OtherWebviewActivity;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.SetRightBarBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicTitleBarItem;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;

public class SetRightBarBridgeImp implements SetRightBarBridge {
    private final OtherWebviewActivity mActivity;

    public SetRightBarBridgeImp(OtherWebviewActivity activity) {
        mActivity = activity;
    }

    @Override
    public View onShowRight(BasicWebViewTitleBar titleBar, MenuItem item) {
        BasicTitleBarItem item1 = titleBar.getRightItem();
        // A non-zero resource id wins even when a URL or a title is also set.
        if (item.getIconRes() != 0) {
            titleBar.showItem(item1, item.getIconRes());
        } else if (!TextUtils.isEmpty(item.getIconUrl())) {
            // Glide loads asynchronously, so the icon is set only in this callback, after
            // onShowRight has already returned the item.
            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    titleBar.showItem(item1, resource);
                }
            };
            // fitCenter scales the image to fit within the target size while keeping its aspect
            // ratio, and the request is tied to the activity's lifecycle.
            Glide.with(mActivity).load(item.getIconUrl()).apply(new RequestOptions().fitCenter()).into(simpleTarget);
        } else if (!TextUtils.isEmpty(item.getTitle())) {
            titleBar.showItem(item1, item.getTitle());
        } else {
            titleBar.showItem(item1, R.drawable.icon_report_black);
        }
        return item1;
    }

    @Override
    public void onHideRight(BasicWebViewTitleBar titleBar) {
        titleBar.hideItem(titleBar.getRightItem());
    }

}
