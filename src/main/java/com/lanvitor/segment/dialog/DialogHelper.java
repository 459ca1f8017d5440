/*
 * Creates the dialog lazily on the first show and reuses it after that. Show does nothing while
 * the dialog is visible. Hide does nothing before the first show or when the dialog is already
 * hidden.
 */
package com.lanvitor.segment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.lanvitor.apps.roadc.R;

/**
 * One loading dialog per screen, shown and hidden by that screen.
 */
public class DialogHelper {

    private final Activity mActivity;
    private Dialog mLoadingDialog;

    public DialogHelper(Activity activity) {
        mActivity = activity;
    }

    public void showLoadingDialog() {
        // A finishing activity gets no dialog, not even a first-time creation.
        if (mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(mActivity);
            // requestWindowFeature has to come before setContentView, or the platform throws.
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(R.layout.segment_dialog_loading);
            // Taps outside don't close it, but the back key still cancels it.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
