/*
 * Passes the page's "enable" flag to the fragment's refresh setter and answers success, under the
 * bridge name "SetWebViewRefreshEnable".
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.Collections;
import java.util.Map;

/**
 * {enable}: whether pulling the page down reloads it.
 */
public class SetRefreshBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "SetWebViewRefreshEnable";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        // An absent "enable" falls back to true, so a bare call turns refreshing on and only a
        // false value turns it off.
        fragment.setRefreshEnable(MapUtil.optBoolean(item, "enable", true));
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
