// Stand-in for the JPush SDK's JPushInterface (not served): no push service here; deliver() hands on what it would push.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

    // the extras of the push service's broadcasts
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }

    /**
     * Stand-in only: broadcasts what the push service delivers (an action such as
     * cn.jpush.android.intent.MESSAGE_RECEIVED or NOTIFICATION_OPENED, with its extras, e.g.
     * cn.jpush.android.EXTRA) to the receivers that the app registers for it.
     */
    public static void deliver(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
