/*
 * Passes a title sent by the web page straight to the title bar's changeTitle, with no filtering
 * and no default for empty text.
 */
package com.lanvitor.apps.roadc.web.bridge.ui;

import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.SetWebViewTitleBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;

public class SetWebViewTitleBridgeImpl implements SetWebViewTitleBridge {

    @Override
    public void onSetTitle(BasicWebViewTitleBar basicWebViewTitleBar, String s) {
        basicWebViewTitleBar.changeTitle(s);
    }
}
