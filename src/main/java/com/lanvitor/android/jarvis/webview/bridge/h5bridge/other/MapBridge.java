/*
 * Forwards a place's shopName, address and location from the page to the IntellijCall route
 * "map"/"open". The route is started from the fragment's activity, and then the bridge answers
 * success.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.other;

import android.app.Activity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.router.core.IntellijCall;

import java.util.Collections;
import java.util.Map;

/**
 * {shopName, address, location}: shows the place through the map route.
 */
public class MapBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "MapBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        Activity activity = fragment.getActivity();
        // Without an attached activity there is nothing to start the route from, so the method
        // returns without calling back.
        if (activity == null) {
            return;
        }
        // The three values are passed on as the raw objects from the map, without conversion; a
        // missing key yields null from item.get.
        IntellijCall.create("map", "open")
                .put("shopName", item.get("shopName"))
                .put("address", item.get("address"))
                .put("location", item.get("location"))
                .call(activity);
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
