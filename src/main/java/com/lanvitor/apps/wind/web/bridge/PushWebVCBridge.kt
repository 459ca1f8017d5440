/*
 * Opens a new web page for the H5 call "PushWebVCBridge" through the "webv"/"open" route, passing
 * the payload's url and its data as a JSON string. The H5 callback is not answered here. Instead
 * it is handed to the fragment as its activity-result listener.
 */
package com.lanvitor.apps.wind.web.bridge

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack
import com.lanvitor.android.jarvis.webview.bridge.model.PushWebVCItem
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment
import com.lanvitor.android.jarvis.webview.util.GsonUtil
import com.lanvitor.android.router.core.IntellijCall

class PushWebVCBridge : JarvisWebviewJsBridge<PushWebVCItem, String>() {

    val PUSH_WEB_VC_BRIDGE = "PushWebVCBridge"
    val EXTRA_H5_DATA = "Tower_h5_data"

    override fun nameOfBridge(): String {
        return PUSH_WEB_VC_BRIDGE
    }

    override fun onTriggered(fragment: JarvisWebviewFragment, url: String?, payload: PushWebVCItem, callBack: JsToNativeCallBack<String>?) {
        val routerCallBackList = fragment.routerCallBackList
        val context = fragment.activity
        // If the fragment has no router callback list or no activity, nothing is opened and the
        // callback is never stored.
        if (routerCallBackList != null && context != null) {
            fragment.setOnActivityResultCompletedListener(callBack)
            IntellijCall.create("webv", "open")
                    .put("url", payload.url)
                    .put(EXTRA_H5_DATA, GsonUtil.getGson().toJson(payload.data))
                    .call(context)
        }
    }
}
