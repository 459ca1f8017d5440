package com.lanvitor.android.sdk.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast of a given kind that carries a track id under its title, so that a reported message can
 * be traced; durations of 3.5 s and more show as a long toast.
 */
public class SCToast {

    private static final int LONG_MILLIS = 3500;

    public static void toast(Context context, String type, String title, int duration, String trackId) {
        String text = trackId == null || trackId.isEmpty() ? title : title + "\n" + trackId;
        Toast.makeText(context, text, duration >= LONG_MILLIS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private SCToast() {
    }
}
