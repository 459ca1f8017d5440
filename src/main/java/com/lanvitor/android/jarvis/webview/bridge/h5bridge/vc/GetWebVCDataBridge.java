/*
 * Parses the fragment's H5 data string as JSON with the shared Gson and answers the page with the
 * resulting map.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc;

import android.text.TextUtils;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers with the data that the page's opener handed it, an empty object when there is none.
 */
public class GetWebVCDataBridge extends JarvisWebviewJsBridge<Void, Map<?, ?>> {

    @Override
    public String nameOfBridge() {
        return "GetWebVCDataBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Void item, JsToNativeCallBack<Map<?, ?>> callBack) {
        String data = fragment.getH5Data();
        // Gson's untyped Map parsing turns JSON numbers into Double, so {"n":1} comes back as 1.0.
        // Malformed JSON throws out of this method.
        Map<?, ?> result = TextUtils.isEmpty(data) ? null : GsonUtil.getGson().fromJson(data, Map.class);
        // A null string, an empty string and the JSON text "null" all end up as an empty HashMap.
        callBack.callBack(result == null ? new HashMap<>() : result);
    }
}
