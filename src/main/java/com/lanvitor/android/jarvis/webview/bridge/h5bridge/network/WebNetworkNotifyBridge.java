/*
 * Answers a page with the current network type. NetUtil's enum constant is turned into a short
 * lower-case name.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.network;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.bridge.util.NetUtil;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * Tells the page the network it is on: {network: "wifi", "4g", "3g", "2g", "ethernet", "unknown"
 * or "no"}.
 */
public class WebNetworkNotifyBridge extends JarvisWebviewJsBridge<Void, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "WebNetworkNotify";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Void item, JsToNativeCallBack<Map<String, String>> callBack) {
        NetUtil.NetworkType type = NetUtil.getNetworkType(fragment.requireContext());
        // For example, NETWORK_WIFI becomes "wifi". Every NetworkType constant must start with
        // "NETWORK_", or substring gives a wrong name or throws. Locale.ROOT keeps the
        // lower-casing the same on every device locale.
        String network = type.name().substring("NETWORK_".length()).toLowerCase(Locale.ROOT);
        callBack.callBack(Collections.singletonMap("network", network));
    }
}
