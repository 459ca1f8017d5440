/*
 * Sets the navigation bar title from the page's "title" value and answers success.
 * ChangeWebViewTitleBridge inherits this same onTriggered under the name "ChangeWebViewTitle".
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.Collections;
import java.util.Map;

/**
 * {title}: the navigation bar's title.
 */
public class SetWebViewTitleBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "SetWebViewTitle";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        // A missing title becomes "", so the bar is given an empty title rather than null.
        fragment.getNavigationInstruction().setTitle(MapUtil.optString(item, "title", ""));
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
