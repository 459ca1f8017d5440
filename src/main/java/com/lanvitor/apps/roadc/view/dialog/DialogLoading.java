/*
 * Shows one shared, centred loading dialog through static show and dismiss methods that track it
 * in loadDialog. show returns early for a finishing Activity, and otherwise either closes the
 * dialog already on screen or builds and shows a new one with an optional hint. dismiss closes the
 * tracked dialog when its Activity is still alive and always ends with loadDialog null.
 * canNotCancel makes the back key do nothing while the dialog is up.
 */
package com.lanvitor.apps.roadc.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;

public class DialogLoading extends Dialog {

    /**
     * The one tracked dialog; cleared by dismiss, by onDetachedFromWindow and when a finishing
     * Activity is seen.
     */
    private static DialogLoading loadDialog;

    private boolean canNotCancel;

    private ProgressBar progressBar;

    private DialogLoading(Context context, String message, boolean canNotCancel) {
        super(context, R.style.Loading);
        this.canNotCancel = canNotCancel;
        setContentView(R.layout.layout_dialog_show_loading);
        TextView tvHint = (TextView) findViewById(R.id.message);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // A null or empty message hides the hint, leaving only the progress bar.
        if (message != null && message.length() > 0) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(message);
        } else {
            tvHint.setVisibility(View.GONE);
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * Both onStart and onStop clear the decor background and set dim to zero, so only the layout's
     * own content is drawn over the screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setBackgroundColor(Color.TRANSPARENT);
            window.setDimAmount(0);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setBackgroundColor(Color.TRANSPARENT);
            window.setDimAmount(0);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the static reference only if it still points here, so a newer dialog is not lost.
        if (loadDialog == this) {
            loadDialog = null;
        }
        if (progressBar != null) {
            // ProgressBar.isAnimating exists from API 26, so older versions clear the animation
            // unconditionally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (progressBar.isAnimating()) {
                    progressBar.clearAnimation();
                }
            } else {
                progressBar.clearAnimation();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canNotCancel) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void show(Context context) {
        DialogLoading.show(context, "");
    }

    public static void show(Context context, String tip) {
        DialogLoading.show(context, tip, false);
    }

    public static void show(Context context, String tip, boolean canNotCancel) {
        try {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            // A second show while one is up closes it and returns without a new dialog; for
            // example, show then show leaves nothing on screen.
            if (loadDialog != null && loadDialog.isShowing()) {
                dismiss(context);
                return;
            }
            loadDialog = new DialogLoading(context, tip, canNotCancel);
            loadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismiss(Context context) {
        try {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    // A finishing Activity only drops the reference, without calling dismiss on
                    // its window.
                    loadDialog = null;
                    return;
                }
            }
            if (loadDialog != null && loadDialog.isShowing()) {
                Context dialogContext = loadDialog.getContext();
                if (dialogContext != null && dialogContext instanceof Activity) {
                    if (((Activity) dialogContext).isFinishing()) {
                        loadDialog = null;
                        return;
                    }
                }
                loadDialog.dismiss();
                loadDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so loadDialog is null after any dismiss call, even when nothing
            // was showing or dismiss threw.
            loadDialog = null;
        }
    }
}
