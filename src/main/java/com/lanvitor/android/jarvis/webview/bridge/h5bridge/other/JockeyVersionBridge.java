/*
 * Answers the page with a fixed protocol version string and takes no input.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.other;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;

import java.util.Collections;
import java.util.Map;

/**
 * The version of the bridge protocol that this library speaks.
 */
public class JockeyVersionBridge extends JarvisWebviewJsBridge<Void, Map<String, String>> {

    /**
     * This value is sent under the key "version". Every page that asks this bridge receives
     * exactly this value, so changing it changes every reply.
     */
    public static final String JOCKEY_VERSION = "1.0";

    @Override
    public String nameOfBridge() {
        return "JockeyVersionBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Void item, JsToNativeCallBack<Map<String, String>> callBack) {
        // The reply is {version: "1.0"}, and a new map is built from the constant on each call.
        callBack.callBack(Collections.singletonMap("version", JOCKEY_VERSION));
    }
}
