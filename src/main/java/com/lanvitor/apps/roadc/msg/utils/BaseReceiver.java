/*
 * Looks at a push broadcast whose action is one of two cn.jpush receive actions, parses the JSON
 * string in its extras and reads the optional "sound" field. The method returns false on every
 * path: a null intent, another action, missing extras, a missing extra string or malformed JSON.
 */
package com.lanvitor.apps.roadc.msg.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseReceiver {
    private static final String TANGECHE_ONSHOT = "PUSH_NOTIFY_TGC_CUSTOMER.caf"; //自定义铃声

    public static boolean onReceive(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        String intentAction = intent.getAction();
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intentAction)
                || "cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intentAction)) {
            // A matching action with no extras cannot carry the JSON payload, so it stops here.
            if (bundle == null) {
                return false;
            }
            String msg = bundle.getString("cn.jpush.android.EXTRA");
            // The payload is a JSON string; when the key is absent nothing is parsed.
            if (msg != null) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String sound = jsonObject.optString("sound", "");
                    //判断是否自定义铃声
                    TextUtils.equals(sound, TANGECHE_ONSHOT);
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and control falls through to the final
                    // return.
                    e.printStackTrace();
                }
            }
        }

        return false;
    }
}
