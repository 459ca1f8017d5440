/*
 * Runs the steps that follow a successful login. It reads the current user from AppSession, copies
 * the user's fields into the "USER" preferences store, and then notifies the rest of the app.
 */
package com.lanvitor.apps.wind.login

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.lanvitor.apps.destiny.sdk.appsession.AppSession
import com.lanvitor.apps.roadc.Global
import com.lanvitor.apps.roadc.bean.EventMessage
import com.lanvitor.apps.roadc.msg.MsgRouteReceiver
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils
import com.lanvitor.apps.roadc.utils.umeng.UMengUtils

object LoginDataHelper {

    /**
     * Order matters here: the message receiver is registered first and the user fields are stored
     * next. The network refresh and the event with code 1 and flag "mes_success" come last, after
     * the stored values are in place.
     */
    fun loginSucc(context: Context) {
        MsgRouteReceiver.register()
        val user = AppSession.getInstance().user
        SPUtils.getInstance("USER").put("USER_TOKEN", user.token)
        SPUtils.getInstance("USER").put("USER_PHONE", user.phone)
        SPUtils.getInstance("USER").put("USER_AUTHOR_AVATAR", user.avatar)
        SPUtils.getInstance("USER").put("USER_AUTHOR_NICK_NAME", user.nickName)
        // TextUtils.isEmpty is true for both null and "", so a missing user id leaves USER_USER_ID
        // untouched and skips the analytics sign-in.
        if (!TextUtils.isEmpty(user.userId)) {
            SPUtils.getInstance("USER").put("USER_USER_ID", user.userId)
            UMengUtils.onProfileSignIn(user.userId)
        }
        Global.getInstance().updateNetWork()
        EventBusUtils.post(EventMessage.Builder().setCode(1).setFlag("mes_success").create())
    }

    fun logoutSucc(context: Context) {
    }

    private fun getBugTagMap(): Map<String, String> {
        val map = HashMap<String, String>()
        val user = AppSession.getInstance().user
        val deviceId = AppSession.getInstance().deviceId
        map["deviceId"] = deviceId
        map["iid"] = user.iid
        map["memberId"] = user.memberId
        map["userId"] = user.userId
        map["phone"] = user.loginPhone
        if (map.containsKey("aliPayUserId")) {
            map["aliPayUserId"] = user.aliPayUserId
        }
        map["nickName"] = user.nickName
        return map
    }

}
