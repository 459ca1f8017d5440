/*
 * Forwards the page's argument map to each router callback id that the fragment keeps, through
 * Router.invokeCallback, and answers success.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.router.core.Router;

import java.util.Collections;
import java.util.Map;

/**
 * Hands the page's data to the router callback of whoever opened the page.
 */
public class JarvisWebviewCallbackBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "JarvisWebviewCallbackBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        // Each stored id is invoked in list order with the same map object. If the list is empty,
        // no callback runs, yet the answer is still "0".
        for (Integer id : fragment.getRouterCallBackList()) {
            Router.invokeCallback(id, item);
        }
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
