/*
 * Answers the H5 call "getStatusBarHeight" with the status bar height in dp, which StatusBarUtil
 * works out from the hosting fragment's context.
 */
package com.lanvitor.apps.roadc.web.bridge

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment
import com.lanvitor.apps.destiny.utils.StatusBarUtil

/**
 *
 * @description 向H5返回状态栏高度
 **/
class StatusBarHeightBridge : JarvisWebviewJsBridge<Map<String, String>, Int>() {

    companion object {
        private const val STATUSBARHEIGHT_BRIDGE = "getStatusBarHeight"
    }

    override fun nameOfBridge(): String {
        return STATUSBARHEIGHT_BRIDGE
    }

    override fun onTriggered(fragment: JarvisWebviewFragment?, url: String?, payload: Map<String, String>?, callBack: JsToNativeCallBack<Int>?) {
        // With a null fragment, null is passed through as the context.
        val statusBarHeightDP = StatusBarUtil.getStatusBarHeightDP(fragment?.requireContext())
        // If the caller gave no callback, the height is computed but never delivered.
        callBack?.callBack(statusBarHeightDP)
    }

}
