package com.lanvitor.apps.roadc.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

/**
 * The app's toast: the text on a dark rounded rectangle in the middle of the screen. Callable from
 * any thread; a new toast replaces the one still showing.
 */
public class BaseToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showRoundRectToast(final String msg) {
        // Empty messages (a server error without text, for example) show nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            MAIN.post(() -> show(msg));
        }
    }

    private static void show(String msg) {
        Context context = AppUtils.getApp();
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast_round_rect, null);
        ((TextView) view.findViewById(R.id.toast_text)).setText(msg);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
