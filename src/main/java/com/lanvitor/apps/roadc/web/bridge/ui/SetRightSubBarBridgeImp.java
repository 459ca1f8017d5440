/*
 * Fills the title bar's secondary right item from a MenuItem. It tries a drawable resource id,
 * then an icon URL fetched by Glide, then the title text, and finally a default share icon. The
 * item is returned before any URL icon has loaded.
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
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.SetRightSubBarBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicTitleBarItem;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;

public class SetRightSubBarBridgeImp implements SetRightSubBarBridge {
    private final OtherWebviewActivity mActivity;

    public SetRightSubBarBridgeImp(OtherWebviewActivity activity) {
        mActivity = activity;
    }

    @Override
    public View onShowSubRight(BasicWebViewTitleBar titleBar, MenuItem item) {
        BasicTitleBarItem rightSubItem = titleBar.getRightSubItem();
        // The sources are checked in this order, so an item with both an icon resource and a title
        // shows only the icon.
        if (item.getIconRes() != 0) {
            titleBar.showItem(rightSubItem, item.getIconRes());
        } else if (!TextUtils.isEmpty(item.getIconUrl())) {
            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Runs after Glide finishes, possibly after this method has returned, and
                    // fetches the sub item from the bar again rather than using the captured local
                    // one.
                    titleBar.showItem(titleBar.getRightSubItem(), resource);
                }
            };
            // fitCenter keeps the aspect ratio while fitting the target size, and the load follows
            // the activity's lifecycle.
            Glide.with(mActivity).load(item.getIconUrl()).apply(new RequestOptions().fitCenter()).into(simpleTarget);
        } else if (!TextUtils.isEmpty(item.getTitle())) {
            titleBar.showItem(rightSubItem, item.getTitle());
        } else {
            titleBar.showItem(rightSubItem, R.drawable.icon_btn_share);
        }
        return rightSubItem;
    }

    @Override
    public void onHideSubRight(BasicWebViewTitleBar titleBar) {
        titleBar.hideItem(titleBar.getRightSubItem());
    }
}
