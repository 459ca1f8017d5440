package com.lanvitor.android.jarvis.webview.bridge.h5bridge.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.Collections;
import java.util.Map;

/**
 * {title, content, url}: offers the page to every app that takes shared text.
 */
public class H5ShareBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "H5ShareBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String title = MapUtil.optString(item, "title", "");
        String content = MapUtil.optString(item, "content", "");
        String url = MapUtil.optString(item, "url", sourceUrl);
        String text = TextUtils.isEmpty(content) ? url : content + " " + url;
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
