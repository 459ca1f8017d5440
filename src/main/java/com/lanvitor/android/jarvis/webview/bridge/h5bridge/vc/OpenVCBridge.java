/*
 * Parses the page's "protocol" string with Router.parse and calls the resulting route from the
 * fragment's activity. It relays the route's result map to the page.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;
import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.Router;

import java.util.Collections;
import java.util.Map;

/**
 * {protocol}: opens a page of the app through the router and answers with the page's result.
 */
public class OpenVCBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, Object>> {

    @Override
    public String nameOfBridge() {
        return "OpenVCBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, final JsToNativeCallBack<Map<String, Object>> callBack) {
        Activity activity = fragment.getActivity();
        String protocol = MapUtil.optString(item, "protocol", "");
        // A missing or empty protocol, or no attached activity, answers {result: "1"} at once,
        // without routing.
        if (activity == null || TextUtils.isEmpty(protocol)) {
            // The explicit type argument makes singletonMap produce a Map<String, Object>,
            // matching the callback's type, rather than a Map<String, String>.
            callBack.callBack(Collections.<String, Object>singletonMap("result", "1"));
            return;
        }
        Router.parse(protocol).call(activity, new Callback() {
            @Override
            public void onResult(Map<String, Object> result) {
                // The route's map goes back unchanged, and only once the route calls onResult.
                callBack.callBack(result);
            }
        });
    }
}
