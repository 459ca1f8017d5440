package com.lanvitor.apps.wind.web.bridge

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack
import com.lanvitor.android.jarvis.webview.connectors.JarvisWebviewConfig
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment
import com.lanvitor.android.router.core.Callback
import com.lanvitor.android.router.core.Router
import com.lanvitor.apps.roadc.networklib.network.LogUtils
import com.lanvitor.apps.destiny.utils.RouterUtil

class CarDetailVideoBridge : JarvisWebviewJsBridge<Map<String, Any?>, Map<*, *>>() {

    companion object {
        //h5端调用
        private const val CAR_DETAIL_VIDEO_BRIDGE =
            "CarDetailVideoBridge"
    }

    override fun nameOfBridge(): String {
        return CAR_DETAIL_VIDEO_BRIDGE
    }

    override fun onTriggered(fragment: JarvisWebviewFragment?, url: String?, payload: Map<String, Any?>?, callBack: JsToNativeCallBack<Map<*, *>>?) {
        val webivewConfig = JarvisWebviewConfig.getDefault()
        if (webivewConfig.tokenCallback == null) return

        // A missing or null videoInfo logs a warning and returns without opening anything.
        val extrasAppend1 = payload?.get("videoInfo") ?: run {
            LogUtils.w(
                "CarDetailWebview",
                "CarDetailVideoBridge param native->h5 videoInfo 为空")
            return
        }

        val params = HashMap<String, Any?>()
        // The value is passed on unchanged under the key "video".
        params.put("video", extrasAppend1)

        // The router result is only logged, and with a null fragment the call receives a null
        // activity.
        Router.parse(RouterUtil.getRouter("road://start/videoPlayer", params))
            .call(fragment?.activity, Callback { resultMap ->
                LogUtils.d(
                    "DestinyWebViewActivity",
                    "CarDetailVideoBridge param native->h5 videoInfo = $resultMap")
            })

    }
}
