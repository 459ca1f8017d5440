/*
 * Tells the page whether its fragment holds a Jockey instance, answering through the bridge named
 * "JockeyExistBridge".
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.other;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;

import java.util.Collections;
import java.util.Map;

/**
 * Whether the page's web view has its Jockey bridge.
 */
public class JockeyExistBridge extends JarvisWebviewJsBridge<Void, Map<String, Boolean>> {

    @Override
    public String nameOfBridge() {
        return "JockeyExistBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Void item, JsToNativeCallBack<Map<String, Boolean>> callBack) {
        // The answer is only a null test on fragment.getJockey(): {exist: true} when it returns an
        // object, and {exist: false} when it returns null.
        callBack.callBack(Collections.singletonMap("exist", fragment.getJockey() != null));
    }
}
