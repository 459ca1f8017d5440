/*
 * Shows simple MsgDialog prompts titled "提示" in three forms. One shows a message with a confirm
 * button. One does the same and also finishes the calling Activity on confirm. A two-button form
 * reports the user's choice through OnCallBackListener. Each builder chain sits in a try block
 * that swallows any exception, so a failure to build or show leaves no dialog and no log.
 */
package com.lanvitor.apps.roadc.utils.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class LocationDialogUtils {

    public static void showDialog(Context context, String msg) {
        try{
            new MsgDialog
                    .Builder()
                    .setMsg(msg)
                    .setTitle("提示")
                    .setPositiveStr("确定")
                    .setOnConfirmClickLisener(new MsgDialog.OnConfirmClickLisener() {
                        @Override
                        public void onConfirmClick(Dialog dialog) {
                            // The confirm handler has to dismiss the dialog itself.
                            dialog.dismiss();
                        }
                    })
                    .build(context)
                    .show();
        }catch (Exception e){

        }
    }

    public static void showDialogFinish(Context pContext, String msg) {
        try{
            new MsgDialog
                    .Builder()
                    .setMsg(msg)
                    .setTitle("提示")
                    .setPositiveStr("确定")
                    .setOnConfirmClickLisener(new MsgDialog.OnConfirmClickLisener() {
                        @Override
                        public void onConfirmClick(Dialog dialog) {
                            dialog.dismiss();
                            // For a non-Activity context the handler only closes the dialog, since
                            // there is nothing to finish.
                            if (pContext instanceof Activity){
                                ((Activity) pContext).finish();
                            }
                        }
                    })
                    .build(pContext)
                    .show();
        }catch (Exception e){

        }
    }

    public static void showDialog(Context context, String title, String msg
            , String negativeStr, String positiveStr, OnCallBackListener onCallBackListener) {
        try{
            new MsgDialog
                    .Builder()
                    .setMsg(msg)
                    .setTitle(title)
                    .setPositiveStr(positiveStr)
                    .setNegativeStr(negativeStr)
                    .setOnConfirmClickLisener(new MsgDialog.OnConfirmClickLisener() {
                        @Override
                        public void onConfirmClick(Dialog dialog) {
                            // The listener is called on click, before dismiss and outside the
                            // surrounding try, so onCallBackListener must not be null; an
                            // exception it throws escapes and skips the dismiss.
                            onCallBackListener.onCallBack();
                            dialog.dismiss();
                        }
                    })
                    .setOnNegativeClickLisener(new MsgDialog.OnNegativeClickLisener() {

                        @Override
                        public void onNegativeClick(Dialog dialog) {
                            onCallBackListener.onCancelCallBack();
                            dialog.dismiss();
                        }
                    })
                    .build(context)
                    .show();
        }catch (Exception e){

        }
    }

    /**
     * onCallBack answers the positive button and onCancelCallBack the negative one.
     */
    public interface OnCallBackListener {
        void onCallBack();

        /**
         * 取消
         */
        void onCancelCallBack();
    }
}
