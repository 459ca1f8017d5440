/*
 * Runs the media picker for a page. The page's data map is handed unchanged as route parameters to
 * "su_media_pickupload"/"pickupload". Whatever map the route's callback delivers is passed
 * straight back to the page.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.image;

import android.app.Activity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.RouteIntent;
import com.lanvitor.android.router.core.Router;

import java.util.Map;

/**
 * Takes or picks pictures through the picker route (maxPicCount, pickerType ... as the route
 * names them) and answers with the picker's result.
 */
public class CapturePicBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, Object>> {

    @Override
    public String nameOfBridge() {
        return "CapturePicBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, final JsToNativeCallBack<Map<String, Object>> callBack) {
        // With no activity the method returns before routing, and the callback is never invoked.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The page's keys go through untouched, so the picker's own parameter names must be used
        // by the page.
        Router.parse(RouteIntent.createWithParams("su_media_pickupload", "pickupload", item)).call(activity, new Callback() {
            @Override
            public void onResult(Map<String, Object> result) {
                // The result is forwarded as is. Its shape is whatever the picker route returns.
                callBack.callBack(result);
            }
        });
    }
}
