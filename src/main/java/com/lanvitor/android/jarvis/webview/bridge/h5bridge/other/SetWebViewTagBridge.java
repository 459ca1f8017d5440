/*
 * Stores a tag string on the page's fragment. StackManager later matches this tag when it closes
 * pages down to a tagged one.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.other;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.Collections;
import java.util.Map;

/**
 * {tag}: names the page, so that StackManager can go back to it.
 */
public class SetWebViewTagBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "SetWebViewTagBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        // When there is no "tag", the fallback null is passed to the setter. StackManager compares
        // with tag.equals, so it never matches a page whose tag is null.
        fragment.setWebViewTag(MapUtil.optString(item, "tag", null));
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
