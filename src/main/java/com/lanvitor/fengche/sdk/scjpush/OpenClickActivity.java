/*
 * Handles a tap on a JPush notification. On creation it reads the push payload from the launching
 * intent and parses it as JSON. It reports the open to JPush with the message id and ROM type,
 * then hands the n_extras protocol and parameters to the open-activity callback registered in
 * SCJPush. Parse errors go to that callback's exception hook. Every path past the null-intent
 * check ends by finishing the activity.
 */
package com.lanvitor.fengche.sdk.scjpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;

import org.json.JSONObject;

/**
 * Description: 点击信息后事件 <br>
 */
public class OpenClickActivity extends SdkSupportActivity {
    public static final String TAG = OpenClickActivity.class.getSimpleName() + "_LanviTor_JPush";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenJPushEvent(getIntent());
    }

    protected void handleOpenJPushEvent(Intent dataIntent) {
        if (dataIntent == null) {
            return;
        }
        // The intent's URI data is tried first, and the JMessageExtra string extra only when that
        // is absent or empty. With neither, the activity closes without reporting.
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        Log.i(TAG, "JPush OnClick ===>\n" + data);
        try {
            JSONObject jObject = new JSONObject(data);
            final JSONObject jExtra = jObject.optJSONObject("n_extras");
            String msgId = jObject.optString("msg_id");
            // A missing rom_type gives 0. The byte cast matches the argument passed to
            // reportNotificationOpened.
            byte romType = (byte) jObject.optInt("rom_type");
            Log.i(TAG, "JPush report ===>\n" + msgId + "\t" + romType + "\t" + getPushSDKName(romType));
            JPushInterface.reportNotificationOpened(this, msgId, romType);

            if (SCJPush.getOpenActivityAction() != null) {
                String paramsStr = jExtra == null ? "" : jExtra.toString();
                // When n_extras is missing, both protocol and parameters are passed as empty
                // strings, so the callback is still invoked.
                String protocol = jExtra != null ? jExtra.optString("protocol") : "";
                SCJPush.getOpenActivityAction().onActionProtocol(this, protocol, paramsStr);
            }

        } catch (Exception e) {
            if (SCJPush.getOpenActivityAction() != null) {
                SCJPush.getOpenActivityAction().onSendOpenException(this, e);
            }
        } finally {
            finish();
        }
    }


    /**
     * Maps the ROM type to a label used here in the report log. Values 1, 2, 3 and 8 have fixed
     * names, and any other value, including 0, gives jpush.
     */
    static String getPushSDKName(byte rom_type) {
        String name = "jpush";
        if (rom_type == 2) {
            name = "huawei";
        } else if (rom_type == 3) {
            name = "meizu";
        } else if (rom_type == 1) {
            name = "xiaomi";
        } else if (rom_type == 8) {
            name = "fcm";
        }
        return name;
    }
}
