/*
 * Answers a web page's JavaScript call by collecting the session token, user profile fields,
 * device id and cached location into one map and returning it through the callback. Everything is
 * read from the AppSession singleton and the location preferences at call time. When no city name
 * is cached, a default city is written back to preferences, so later calls read it as cached.
 */
package com.lanvitor.apps.wind.web.bridge

import android.text.TextUtils
import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack
import com.lanvitor.android.jarvis.webview.connectors.JarvisWebviewConfig
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment
import com.lanvitor.android.jarvis.webview.util.LogUtil
import com.lanvitor.apps.destiny.sdk.appsession.AppSession
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis

class UserBridge : JarvisWebviewJsBridge<Map<*, *>, Map<*, *>>() {

    override fun onTriggered(
        fragment: JarvisWebviewFragment?, url: String?,
        data: Map<*, *>?, callBack: JsToNativeCallBack<Map<*, *>>?,
    ) {
        // With no token callback on the default webview config, the method returns without calling
        // callBack, so the page gets no reply.
        if (JarvisWebviewConfig.getDefault().tokenCallback == null) {
            return
        }
        val appSession = AppSession.getInstance()
        val userToken = appSession.token
        // Values are typed Any? so null profile fields go into the map rather than being dropped.
        val userModel = HashMap<String, Any?>()
        LogUtil.instance().d("$USER_BRIDGE: UserToken obtained")
        userModel[USER_TOKEN] = userToken
        val user = AppSession.getInstance().user
        userModel[USER_USER_ID] = user.userId
        userModel[USER_TAG] = user.tags
        userModel[USER_PHONE] = user.phone
        userModel[USER_AVATAR] = user.avatar
        userModel[USER_IID] = user.iid
        userModel[NICK_NAME] = user.nickName
        userModel[MEMBER_ID] = user.memberId
        userModel[VERSION] = "1.1.0" //接口版本

        userModel[USER_DEVICEID] = AppSession.getInstance().deviceId

        // fragment may be null, and then a null context is passed to the preference helper.
        userModel[LAT] = LocationPrefrencesUtlis.getLat(fragment?.context)
        userModel[LNG] = LocationPrefrencesUtlis.getLng(fragment?.context)
        var cityName = LocationPrefrencesUtlis.getCityName(fragment?.context)
        var cityCode = LocationPrefrencesUtlis.getCityCode(fragment?.context)
        // A null or empty name triggers the fallback, and the code is replaced with it even if one
        // was cached, so the name and code stay paired.
        if (TextUtils.isEmpty(cityName)) {
            cityName = "北京"
            cityCode = "00002"
            // Saving the fallback means the next call finds a non-empty name and skips this
            // branch.
            LocationPrefrencesUtlis.setChooseAddressStr(fragment?.context, "北京")
            LocationPrefrencesUtlis.setCityCode(fragment?.context, "00002")
        }
        userModel[CITY_CODE] = cityCode
        userModel[CITY_NAME] = cityName
        // A null callBack discards the assembled map.
        callBack?.callBack(userModel)
    }

    /**
     * Returns the same string used as the log prefix above.
     */
    override fun nameOfBridge(): String {
        return USER_BRIDGE
    }

    companion object {

        private const val USER_BRIDGE = "UserBridge"
        private const val USER_TOKEN = "userToken"
        private const val USER_USER_ID = "userId"
        private const val USER_TAG = "userTag"
        private const val USER_PHONE = "userPhone"
        private const val USER_AVATAR = "avatar"
        private const val USER_IID = "iid"
        private const val NICK_NAME = "nickname"
        private const val MEMBER_ID = "memberId"
        private const val VERSION = "version"
        private const val USER_DEVICEID = "deviceId"
        private const val LAT = "lat"
        private const val LNG = "lng"
        private const val LOCATION = "location"
        private const val MALL_LOCATION = "mallLocation"
        private const val SPM = "spm"
        private const val CITY_CODE = "cityCode"
        private const val CITY_NAME = "cityName"
    }
}
