/*
 * Handles the H5 call "HomePageNavBgColorBridge" by replying with an empty map; the payload is
 * never read.
 */
package com.lanvitor.apps.wind.web.bridge

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack
import com.lanvitor.android.jarvis.webview.connectors.JarvisWebviewConfig
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment

class HomePageNavBgColorBridge : JarvisWebviewJsBridge<Map<String, String>, Map<*, *>>() {

    companion object {
        //h5端调用
        private const val HOME_PAGE_NAV_BG_COLOR_BRIDGE =
            "HomePageNavBgColorBridge"
    }

    override fun nameOfBridge(): String {
        return HOME_PAGE_NAV_BG_COLOR_BRIDGE
    }

    override fun onTriggered(
        fragment: JarvisWebviewFragment?,
        url: String?,
        payload: Map<String, String>?, callBack: JsToNativeCallBack<Map<*, *>>?
    ) {
        val webivewConfig = JarvisWebviewConfig.getDefault()
        // Without a token callback in the default webview config, the method returns and H5 gets
        // no reply at all.
        if (webivewConfig.tokenCallback == null) return

        val params = HashMap<String, String>()
        // The reply is always an empty map, so H5 receives no values.
        callBack?.callBack(params)
    }

}
