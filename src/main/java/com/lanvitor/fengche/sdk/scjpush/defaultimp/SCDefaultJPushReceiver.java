/*
 * Default receiver action that routes each JPush broadcast action to the matching method of an
 * SCDefaultJPushDetailAction. It logs a short note for each, and it never intercepts an intent.
 */
package com.lanvitor.fengche.sdk.scjpush.defaultimp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvitor.fengche.sdk.scjpush.SCJPushReceiver;
import com.lanvitor.fengche.sdk.scjpush.SCJPushReceiverAction;

/**
 * Description: 侦听事件默认事件 其中OnJPushInterceptor拦截器重写，方便拓展其他
 */
public class SCDefaultJPushReceiver implements SCJPushReceiverAction {

    /**
     * Required, because every branch of onJPushMsgReceiver calls it, so a null here fails on the
     * first broadcast.
     */
    private final SCDefaultJPushDetailAction mPushDetailAction;

    public SCDefaultJPushReceiver(SCDefaultJPushDetailAction pushDetailAction) {
        mPushDetailAction = pushDetailAction;
    }

    private static void logger(String s) {
        Log.i(SCJPushReceiver.TAG, "JPush onReceive ===>\n ===>" + s);
    }

    @Override
    public void onJPushMsgReceiver(Context context, String action, Bundle extras) {
        // Actions are compared as exact strings, and the parameter named action carries the intent
        // action. For example, NOTIFICATION_OPENED goes to onNotificationOpened, while any other
        // string, including null, goes to onUnHandledReceived.
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
            logger("JPush 用户注册成功");
            mPushDetailAction.onRegistrationID(extras);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            logger("接受到推送下来的自定义消息");
            mPushDetailAction.onMsgCustomerReceived(extras);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            logger("接受到推送下来的通知");
            mPushDetailAction.onNotificationReceived(extras);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            logger("用户点击打开了通知");
            mPushDetailAction.onNotificationOpened(extras);
        } else {
            logger("Unhandled intent - " + action);
            mPushDetailAction.onUnHandledReceived(extras);
        }
    }

    @Override
    public boolean OnJPushInterceptor(Context context, Intent jIntent) {
        return false;
    }

}
