/*
 * Passes the page's "enable" flag to the fragment's pop-gesture setter, under the bridge name
 * "JarvisH5PopGestureRecognizer", and then answers success.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.other;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.Collections;
import java.util.Map;

/**
 * {enable}: whether going back steps through the page's own history first.
 */
public class JarvisH5PopGestureRecognizerBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "JarvisH5PopGestureRecognizer";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        // When there is no "enable" value, MapUtil.optBoolean is given true as its fallback, so a
        // call with {} turns the setting on.
        fragment.setH5PopGestureEnable(MapUtil.optBoolean(item, "enable", true));
        // The answer is "0" straight after the setter; nothing is read back from the fragment.
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
