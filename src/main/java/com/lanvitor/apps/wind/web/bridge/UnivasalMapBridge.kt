/*
 * Launches an external map application at an address for the H5 call "UniversalMapBridge". It
 * takes the address and two coordinate pairs from the payload, then replies with an empty map.
 */
package com.lanvitor.apps.wind.web.bridge

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment
import com.lanvitor.apps.destiny.utils.AppUtil

/**
 * 电车-看车-看车地址点击去导航到当前位置
 *
 */
class UnivasalMapBridge : JarvisWebviewJsBridge<Map<String, String>, Map<*, *>>() {

    companion object {

        private const val UNIVERSAL_MAP_BRIDGE = "UniversalMapBridge"
    }

    override fun nameOfBridge(): String {
        return UNIVERSAL_MAP_BRIDGE
    }

    override fun onTriggered(
        fragment: JarvisWebviewFragment?,
        url: String?,
        payload: Map<String, String>?, callBack: JsToNativeCallBack<Map<*, *>>?
    ) {
        // A null payload or a missing key yields null for that value, which is passed on to
        // AppUtil as it is.
        val address = payload?.get("address")
        val gaoDeLongitude = payload?.get("gaoDeLongitude")
        val gaoDeLatitude = payload?.get("gaoDeLatitude")
        val baiDuLongitude = payload?.get("baiDuLongitude")
        val baiDuLatitude = payload?.get("baiDuLatitude")

        AppUtil.startMapApplication(fragment?.context, address, gaoDeLongitude,gaoDeLatitude, baiDuLongitude, baiDuLatitude)

        val map = HashMap<String, String>()
        // The empty reply is sent after the launch call returns.
        callBack?.callBack(map)
    }

}
