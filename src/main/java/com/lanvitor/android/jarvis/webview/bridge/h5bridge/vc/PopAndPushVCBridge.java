/*
 * Replaces the current web page with another one. It answers the page, asks the IntellijCall route
 * "webv"/"open" to open the new url and data, and then finishes this activity.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc;

import android.app.Activity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.bridge.model.PushWebVCItem;
import com.lanvitor.android.router.core.IntellijCall;

import java.util.Collections;
import java.util.Map;

/**
 * {url, data}: opens that web page in place of this one.
 */
public class PopAndPushVCBridge extends JarvisWebviewJsBridge<PushWebVCItem, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "PopAndPushVCBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, PushWebVCItem item, JsToNativeCallBack<Map<String, String>> callBack) {
        Activity activity = fragment.getActivity();
        // Without an activity, the method returns and answers nothing.
        if (activity == null) {
            return;
        }
        // The answer goes out first, while this page's activity is still running.
        callBack.callBack(Collections.singletonMap("result", "0"));
        IntellijCall.create("webv", "open")
                .put("url", item.getUrl())
                .put("data", item.getData())
                .call(activity);
        // finish comes after the call, so the new page is started from a live activity before this
        // one closes.
        activity.finish();
    }
}
