/*
 * Listens for incoming SMS broadcasts between onStart and onStop and passes the joined text of
 * each message to the listener. onStart registers a receiver at once when RECEIVE_SMS is granted;
 * otherwise it asks for RECEIVE_SMS and READ_SMS, and registration waits for
 * onRequestPermissionsResult. The single receiver field stops register from adding a second
 * receiver and lets onStop remove it. The screen therefore has to call onStart, onStop and the
 * permission callback from its matching lifecycle methods.
 */
package com.lanvitor.apps.roadc.view.smsverifycatcher;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Hands the text of each SMS that arrives while the screen is started to the listener, so that the
 * screen can fill in a verification code. It asks for the SMS permission when it is missing; the
 * screen passes the answer on through onRequestPermissionsResult.
 */
public class SmsVerifyCatcher {

    /**
     * Matched in onRequestPermissionsResult, so the results of the screen's other permission
     * requests are ignored here.
     */
    private static final int PERMISSION_REQUEST_CODE = 12;
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    private final Activity activity;
    private final OnSmsCatchListener<String> listener;
    private BroadcastReceiver receiver;

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener<String> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onStart() {
        if (hasPermission()) {
            register();
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS}, PERMISSION_REQUEST_CODE);
        }
    }

    public void onStop() {
        if (receiver != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignore) {
                // Not registered.
            }
            // Cleared so that the next onStart registers again.
            receiver = null;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            register();
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    private void register() {
        // onStart and the permission result can both reach this point; the check keeps it to one
        // receiver.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = read(intent);
                if (message != null && listener != null) {
                    listener.onSmsCatch(message);
                }
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(SMS_RECEIVED));
    }

    /**
     * The text of all the parts of the SMS, or null when the intent holds none.
     */
    private static String read(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        // pdus holds one entry per part of a long message, and the loop below joins the parts in
        // order.
        Object[] pdus = (Object[]) extras.get("pdus");
        if (pdus == null) {
            return null;
        }
        String format = extras.getString("format");
        StringBuilder text = new StringBuilder();
        for (Object pdu : pdus) {
            // The two-argument createFromPdu, which takes the format extra, exists from API 23;
            // older systems use the one-argument form.
            SmsMessage sms = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? SmsMessage.createFromPdu((byte[]) pdu, format) : SmsMessage.createFromPdu((byte[]) pdu);
            if (sms != null && sms.getMessageBody() != null) {
                text.append(sms.getMessageBody());
            }
        }
        // A pdus array with no entries gives an empty string, which is not null and so still
        // reaches the listener.
        return text.toString();
    }
}
