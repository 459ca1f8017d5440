// Stand-in for the JPush SDK's JPushInterface (not served): no push service here; deliver() hands on what it would push.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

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
