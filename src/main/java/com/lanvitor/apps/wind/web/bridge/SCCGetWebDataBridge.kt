/*
 * Replies to the H5 call "SCCGetWebData" with a map of native values, holding just
 * "statusBarHeight" in dp from StatusBarUtil.
 */
package com.lanvitor.apps.wind.web.bridge

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment
import com.lanvitor.android.jarvis.webview.util.FragmentUtil
import com.lanvitor.apps.destiny.utils.StatusBarUtil

/**
 *
 * @description 返回Web的一些原生的一些数据
 **/
class SCCGetWebDataBridge : JarvisWebviewJsBridge<Void, Map<*, *>>() {

    val SCC_GET_WEB_DATA = "SCCGetWebData"

    override fun nameOfBridge(): String {
        return SCC_GET_WEB_DATA
    }

    override fun onTriggered(fragment: JarvisWebviewFragment?, url: String?, payload: Void?, callBack: JsToNativeCallBack<Map<*, *>>?) {
        val fragmentAlive = FragmentUtil.isFragmentAlive(fragment)
        // A dead fragment, or one without a context, gets no reply, so H5 is not called back in
        // that case.
        if (fragmentAlive && fragment?.context != null) {
            val map = HashMap<Any?, Any?>()
            // requireContext is reached only after the null check above.
            map["statusBarHeight"] = StatusBarUtil.getStatusBarHeightDP(fragment.requireContext())
            callBack?.callBack(map)
        }
    }
}
