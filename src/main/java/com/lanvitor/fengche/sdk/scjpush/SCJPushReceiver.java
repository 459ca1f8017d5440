package com.lanvitor.fengche.sdk.scjpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

/**
 * Receives the push SDK's broadcasts (cn.jpush.android.intent.REGISTRATION, MESSAGE_RECEIVED,
 * NOTIFICATION_RECEIVED, NOTIFICATION_OPENED) and hands each to the registered receiver actions;
 * an action whose interceptor returns true does not get it.
 */
public class SCJPushReceiver extends BroadcastReceiver {

    public static final String TAG = "SCJPushReceiver_LanviTor_JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Log.i(TAG, "onReceive: " + intent.getAction());
        for (SCJPushReceiverAction action : new ArrayList<>(SCJPush.getReceiverActions())) {
            if (!action.OnJPushInterceptor(context, intent)) {
                action.onJPushMsgReceiver(context, intent.getAction(), intent.getExtras());
            }
        }
    }
}
