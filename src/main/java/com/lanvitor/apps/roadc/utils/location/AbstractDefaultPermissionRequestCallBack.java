/*
 * Gives permission callbacks default behaviour: no rationale handling, no rationale text, and on
 * denial a prompt that sends the user to the app's permission settings. Subclasses override these
 * as needed.
 */
package com.lanvitor.apps.roadc.utils.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.util.List;

public abstract class AbstractDefaultPermissionRequestCallBack implements PermissionRequestCallBack {
    @Override
    public boolean isHandleRationale() {
        return false;
    }

    @Override
    public String getRationaleAlertDialogTips() {
        return null;
    }

    @Override
    public void onPermissionDenied(final Context context, List<String> deniedList) {
        // A dialog needs an Activity window, so any other context type gets no prompt and the
        // denial passes silently.
        if (context instanceof Activity){
            new MsgDialog
                    .Builder()
                    .setMsg("某些权限被拒绝会导致无法使用相关功能，\n请前往设置相关权限")
                    .setTitle("提示")
                    .setPositiveStr("去设置")
                    .setOnConfirmClickLisener(new MsgDialog.OnConfirmClickLisener() {
                        @Override
                        public void onConfirmClick(Dialog dialog) {
                            // The confirm handler does not dismiss the dialog; it only opens the
                            // settings page through PermissionPageUtil.
                            PermissionPageUtil.getInstance(context).gotoPermissionSetting();
                        }
                    })
                    .build(context)
                    .show();

        }
    }
}
