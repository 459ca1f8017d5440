/*
 * Shows the recognition result in an AlertDialog on the given activity, or on the top activity
 * when the context is not one, and answers the route from whichever button is pressed. Both routes
 * first turn the raw params into a string map. The vehicle route hands that map to a
 * RecognizeResultView and offers a confirm button only when at least one vehicle field was read.
 * Cancelling, or having no activity, answers an empty map.
 */
package com.lanvitor.android.sdk.camera.plugin.result;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanvitor.android.router.core.Router;

import java.util.HashMap;
import java.util.Map;

/**
 * The default result pages of the license recognition: the user checks (and for a vehicle license
 * corrects) what was read, and the route answers the confirmed fields, or an empty map when the
 * user cancels.
 */
public class DefaultCameraResultRouter {

    /**
     * The keys that decide whether the vehicle result is usable; one non-empty value among them is
     * enough to offer the confirm button.
     */
    private static final String[] VEHICLE_FIELDS = {"vehiclePlateNumber", "vehicleOwner", "vehicleUseCharacter",
            "vehicleVinNumber", "vehicleEngineNumber", "vehicleRegisterDate"};

    /**
     * Falls back to the top activity from ActivityUtils when the context is not an Activity; that
     * can still be null, which both routes check.
     */
    static Activity activityOf(Context context) {
        return context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
    }

    /**
     * Copies every entry with String.valueOf and keeps null values as null; a null map gives an
     * empty result, and a null key becomes the text "null". E.g. {plate=12, owner=null} gives
     * {"plate"="12", "owner"=null}.
     */
    static HashMap<String, String> toStrings(Map<?, ?> params) {
        HashMap<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                result.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

    /**
     * Copies the result into a fresh HashMap of Object values and passes true as the last
     * argument, the same for every answer here.
     */
    static void answer(int routerId, Map<String, ?> result) {
        Router.invokeCallback(routerId, new HashMap<String, Object>(result), true);
    }

    /**
     * Driving (vehicle) license: the fields are shown in a RecognizeResultView for correcting.
     */
    public static class DrivingLicenseResult {

        public static void open(Context context, final int routerId, Map allParams) {
            Activity activity = activityOf(context);
            // Without an activity no dialog can be shown, so the caller still gets an answer, an
            // empty map.
            if (activity == null) {
                answer(routerId, new HashMap<String, Object>());
                return;
            }
            final HashMap<String, String> info = toStrings(allParams);
            // pass turns true as soon as any vehicle field is non-empty: only vehicleOwner set
            // gives true, while all six empty or absent gives false.
            boolean pass = false;
            for (String field : VEHICLE_FIELDS) {
                pass |= !TextUtils.isEmpty(info.get(field));
            }
            final RecognizeResultView view = new RecognizeResultView(activity);
            // The view gets the same map instance that the confirm button later answers.
            view.setRecognizeInfo(pass, info);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("识别结果")
                    .setView(view)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answer(routerId, new HashMap<String, Object>());
                        }
                    });
            // Without a recognized field there is no confirm button, so cancel is the only way out
            // and the answer is an empty map.
            if (pass) {
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Called before answering, on the view that was given info; the map
                        // answered is info itself.
                        view.updateRecognizeModelInfo();
                        answer(routerId, info);
                    }
                });
            }
            // Not cancelable, so back or outside taps can't close it without a button answering
            // the route.
            builder.setCancelable(false).show();
        }
    }

    /**
     * Driver license: the fields are listed for the user to confirm.
     */
    public static class DriverLicenseResult {

        public static void open(Context context, final int routerId, Map allParams) {
            Activity activity = activityOf(context);
            final HashMap<String, String> info = toStrings(allParams);
            if (activity == null) {
                answer(routerId, new HashMap<String, Object>());
                return;
            }
            // Builds one "key：value" line per entry, joined by newlines, with null values shown
            // empty; HashMap order is not fixed, so {name=A, id=null} gives "name：A\nid：" or the
            // reverse.
            StringBuilder message = new StringBuilder();
            for (Map.Entry<String, String> entry : info.entrySet()) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(entry.getKey()).append('：').append(entry.getValue() == null ? "" : entry.getValue());
            }
            // Unlike the vehicle route, confirm is always offered; with an empty info it answers
            // the empty map, the same as cancel.
            new AlertDialog.Builder(activity)
                    .setTitle("识别结果")
                    .setMessage(info.isEmpty() ? "未识别到驾驶证信息" : message)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answer(routerId, new HashMap<String, Object>());
                        }
                    })
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answer(routerId, info);
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }
}
