/*
 * Decodes base64 text for a page. The "data" string is decoded and answered as UTF-8 text with
 * result "0". Input that the base64 decoder rejects gets only result "1".
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.info;

import android.util.Base64;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * {data: base64 text}: answers {result: "0", data: the decoded UTF-8 text}, or result "1" when it
 * is no base64.
 */
public class DecodeDataBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "DecodeDataBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        Map<String, String> result = new HashMap<>();
        try {
            // A missing "data" decodes "" to no bytes and answers result "0" with an empty string.
            // Base64.decode signals bad input with IllegalArgumentException, which the catch below
            // handles.
            byte[] bytes = Base64.decode(MapUtil.optString(item, "data", ""), Base64.DEFAULT);
            // Bytes that are not valid UTF-8 become replacement characters instead of raising an
            // error.
            result.put("data", new String(bytes, StandardCharsets.UTF_8));
            result.put("result", "0");
        } catch (IllegalArgumentException e) {
            result.put("result", "1");
        }
        callBack.callBack(result);
    }
}
