/*
 * Runs the same picker route as CapturePicBridge, but forces a single picture with editing turned
 * on. The page's other parameters pass through, and the route's result map is returned to the page
 * unchanged.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.image;

import android.app.Activity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.RouteIntent;
import com.lanvitor.android.router.core.Router;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks one picture and lets the user cut it, through the picker route with editing on; answers
 * with the picker's result.
 */
public class CutImageBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, Object>> {

    @Override
    public String nameOfBridge() {
        return "CutImageBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, final JsToNativeCallBack<Map<String, Object>> callBack) {
        // Without an attached activity the method returns and the page never hears back.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The copy keeps the page's own map unchanged and lets the two fixed entries below replace
        // the page's values.
        Map<String, Object> params = new HashMap<>(item);
        // For example, a page sending maxPicCount 9 still gets a picker limited to 1.
        params.put("maxPicCount", 1);
        params.put("needEdit", 1);
        Router.parse(RouteIntent.createWithParams("su_media_pickupload", "pickupload", params)).call(activity, new Callback() {
            @Override
            public void onResult(Map<String, Object> result) {
                callBack.callBack(result);
            }
        });
    }
}
