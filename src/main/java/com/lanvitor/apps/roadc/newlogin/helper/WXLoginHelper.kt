/*
 * Holds the WeChat app credentials and API handle in a single enum instance. init must run before
 * any property is read, because the properties are lateinit and throw until they are assigned. It
 * creates the API for the given app id and registers that id.
 */
package com.lanvitor.apps.roadc.newlogin.helper

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

enum class WXLoginHelper {
    INSTANCE;

    /**
     * APPID
     */
    lateinit var appId: String

    /**
     * APPSECRET
     */
    lateinit var appSecret: String

    /**
     * weixin api
     */
    lateinit var wxApi: IWXAPI;

    /**
     * 微信初始化
     * @param context
     * @param appId APPID
     * @param appSecret APPSECRET
     */
    fun init(context: Context, appId: String, appSecret: String) {
        this.appId = appId
        this.appSecret = appSecret
        wxApi = WXAPIFactory.createWXAPI(context, appId, true)
        wxApi.registerApp(appId)
    }

}
