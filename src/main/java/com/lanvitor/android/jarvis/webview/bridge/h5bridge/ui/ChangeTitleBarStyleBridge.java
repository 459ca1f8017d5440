/*
 * Passes the page's whole argument map to the fragment's navigation instruction object to update
 * the bar's configuration. It then answers success, under the bridge name
 * "JarvisChangeTitleBarStyle".
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;

import java.util.Collections;
import java.util.Map;

/**
 * The page's navigation bar settings (the keys of NavigationConfig) merged into the bar.
 */
public class ChangeTitleBarStyleBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "JarvisChangeTitleBarStyle";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        // The map is passed on unfiltered; updateNavigationConfig decides which keys are read, not
        // this method.
        fragment.getNavigationInstruction().updateNavigationConfig(item);
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
