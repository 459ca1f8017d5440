/*
 * Parses a colour string from the page with Android's Color.parseColor and sets it as the web
 * view's background, then reports "0" or "1".
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui;

import android.graphics.Color;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.Collections;
import java.util.Map;

/**
 * {color: "#RRGGBB"}: the web view's background; result "1" for a colour it can't read.
 */
public class SetJarvisWebViewBackgroundBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "SetJarvisWebViewBackground";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        try {
            // Color.parseColor also accepts "#AARRGGBB" and some colour names, so "#FF0000" gives
            // opaque red. The "" fallback throws StringIndexOutOfBoundsException.
            fragment.getWebView().setBackgroundColor(Color.parseColor(MapUtil.optString(item, "color", "")));
            callBack.callBack(Collections.singletonMap("result", "0"));
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            // A string such as "#12345" fails with IllegalArgumentException and also lands here,
            // leaving the background as it was.
            callBack.callBack(Collections.singletonMap("result", "1"));
        }
    }
}
