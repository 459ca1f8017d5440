package com.lanvitor.apps.roadc.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;

/**
 * Loading spinner with an optional message, one at a time: show() replaces the one showing and
 * dismiss() closes it.
 */
public class ViewLoading extends Dialog {

    private static ViewLoading loading;

    private ViewLoading(Context context, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context, R.style.Loading);
        setContentView(R.layout.layout_dialog_show_loading);
        TextView tvMessage = (TextView) findViewById(R.id.message);
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loading == this) {
            loading = null;
        }
    }

    public static void show(Context context) {
        show(context, "");
    }

    public static void show(Context context, String message) {
        show(context, message, true);
    }

    /**
     * @param cancelable whether the back key closes the loading
     */
    public static void show(Context context, String message, boolean cancelable) {
        show(context, message, cancelable, false);
    }

    /**
     * @param cancelable           whether the back key closes the loading
     * @param cancelOnTouchOutside whether a touch outside the spinner closes it
     */
    public static void show(Context context, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dismiss(context);
        try {
            loading = new ViewLoading(context, message, cancelable, cancelOnTouchOutside);
            loading.show();
        } catch (Exception e) {
            // A window that is already gone (a closed activity) cannot show the dialog.
            loading = null;
            e.printStackTrace();
        }
    }

    public static void dismiss(Context context) {
        ViewLoading current = loading;
        loading = null;
        if (current == null || !current.isShowing()) {
            return;
        }
        Context owner = current.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        // The window of a destroyed activity is already gone with it.
        if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
            return;
        }
        try {
            current.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
