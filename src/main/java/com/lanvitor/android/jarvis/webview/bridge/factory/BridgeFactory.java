package com.lanvitor.android.jarvis.webview.bridge.factory;

import com.lanvitor.android.jarvis.webview.bridge.Bridge;

public interface BridgeFactory {

    /**
     * @return the bridge for the name a page sends, or null when there is none
     */
    Bridge createBridge(String bridgeName);
}
