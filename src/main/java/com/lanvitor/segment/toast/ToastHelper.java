/*
 * Every public show ends in runOnMain. It runs the toast work at once on the main thread and posts
 * it to the main looper from any other thread. Plain toasts use Toast.makeText. The icon toast
 * inflates a custom centred view. Toast has no dismissal callback, so the listener is timed with a
 * delayed post.
 */
package com.lanvitor.segment.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.segment.Segment;

/**
 * Toasts on the application context, from any thread.
 */
public class ToastHelper {

    public interface OnDismissListener {
        void onDismiss();
    }

    /** Toast.LENGTH_SHORT on screen. */
    private static final long SHORT_MILLIS = 2000;

    /**
     * Used both for moving work to the main thread and for the delayed dismiss call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // The string is resolved on the calling thread, before the hop to main.
        show(Segment.getContext().getString(resId));
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * A centred toast with an icon above the text; listener is told once it has gone.
     */
    public static void show(final String msg, final int iconRes, final OnDismissListener listener) {
        runOnMain(() -> {
            Context context = Segment.getContext();
            // With a null parent, the root's layout params are dropped, and the toast window sizes
            // the view.
            View view = LayoutInflater.from(context).inflate(R.layout.segment_toast_icon, null);
            ((ImageView) view.findViewById(R.id.segment_toast_icon)).setImageResource(iconRes);
            ((TextView) view.findViewById(R.id.segment_toast_text)).setText(msg);
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            if (listener != null) {
                // Fires 2000 ms after the toast is shown, by the clock alone. It doesn't follow
                // the real toast, so a toast queued behind another may still be on screen.
                MAIN.postDelayed(listener::onDismiss, SHORT_MILLIS);
            }
        });
    }

    private static void show(final String msg, final int duration) {
        runOnMain(() -> Toast.makeText(Segment.getContext(), msg, duration).show());
    }

    private static void runOnMain(Runnable runnable) {
        // Comparing loopers tells whether the caller is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private ToastHelper() {
    }
}
