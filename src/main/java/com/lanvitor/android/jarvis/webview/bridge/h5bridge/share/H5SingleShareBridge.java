/*
 * Forwards a page's share values to the IntellijCall route "wechat"/"share" and relays that
 * route's result map back to the page unchanged, so the page sees whatever the route reports.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.share;

import android.app.Activity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;
import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.IntellijCall;

import java.util.Map;

/**
 * {title, url, subTitle, img}: shares the page to WeChat through the wechat route and answers
 * with its result.
 */
public class H5SingleShareBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, Object>> {

    @Override
    public String nameOfBridge() {
        return "H5SingleShareBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, final JsToNativeCallBack<Map<String, Object>> callBack) {
        Activity activity = fragment.getActivity();
        // With no activity to call from, the method returns without answering the page.
        if (activity == null) {
            return;
        }
        // Every missing field becomes "" except url, which falls back to sourceUrl, the address of
        // the calling page.
        IntellijCall.create("wechat", "share")
                .put("title", MapUtil.optString(item, "title", ""))
                .put("url", MapUtil.optString(item, "url", sourceUrl))
                .put("subTitle", MapUtil.optString(item, "subTitle", ""))
                .put("img", MapUtil.optString(item, "img", ""))
                .call(activity, new Callback() {
                    @Override
                    public void onResult(Map<String, Object> result) {
                        // The route's result is passed through as it is; the page gets its answer
                        // only when the route invokes onResult.
                        callBack.callBack(result);
                    }
                });
    }
}
