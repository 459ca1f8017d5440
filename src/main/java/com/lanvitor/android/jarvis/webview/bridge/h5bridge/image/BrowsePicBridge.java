/*
 * Opens the app's image viewer for a page. The page's whole data map goes to the "imageDetail"
 * route's "start" call as JSON text under "photos". The page gets result "0" once the call has
 * been made.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.image;

import android.app.Activity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.GsonUtil;
import com.lanvitor.android.router.core.IntellijCall;

import java.util.Collections;
import java.util.Map;

/**
 * Shows the page's pictures in the image viewer; the data is the viewer's gallery (images, title
 * ...).
 */
public class BrowsePicBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "BrowsePicBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        // Without an attached activity the route can't be started, and the page gets no answer at
        // all.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The map is serialized again as JSON text, so the viewer parses the gallery itself.
        IntellijCall.create("imageDetail", "start").put("photos", GsonUtil.getGson().toJson(item)).call(activity);
        // This answer carries nothing from the viewer and comes straight after the call.
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
