/*
 * Holds process-wide state for the library: the application context and the relogin and data-check
 * callbacks, all set by init. DataCallback, RxSubscriber, DataChecker and RxStreamHelper read them
 * through package-level getters. Nothing is set until init runs, so those getters return null
 * before then.
 */
package com.lanvitor.android.rxvm;

import android.app.Application;
import android.content.Context;

import com.lanvitor.android.dataexceptionuploader.FieldAssert;

import java.util.ArrayList;

public class RxVM {

    /**
     * Read by the DataCallback constructor; while true, relogin is enabled whatever the
     * per-callback flag says.
     */
    public static boolean FORCE_RELOGIGN = true;
    /**
     * Separator placed between a server message and its trace id in ServerErrorException messages.
     */
    public static String TrackIdSplit = String.valueOf(new char[]{'^', '%', '#', '!', '0', '*', '.', '@', '9', '6', '5' });

    public interface OnReloginCallback {
        void onPreRelogin(Context context);
        void onRelogin(Context context);
    }

    private static OnReloginCallback mOnReloginCallback;

    public interface OnDataCheckerCallback {

        void onUpload(String path, String type, ArrayList<FieldAssert> exceptionDesc);

        void onStreamError(String path, Throwable throwable);

        void onServerError(String path, String code, String msg);
    }

    private static OnDataCheckerCallback mOnDataCheckerCallback;
    private static Context mContext;

    public static void init(
            Application context,
            OnReloginCallback reloginCallback,
            OnDataCheckerCallback dataCheckerCallback) {

        mContext = context;
        mOnReloginCallback = reloginCallback;
        mOnDataCheckerCallback = dataCheckerCallback;
    }

    static OnReloginCallback getGetOnReloginCallback() {
        return mOnReloginCallback;
    }

    static OnDataCheckerCallback getOnFailureCallback() {
        return mOnDataCheckerCallback;
    }

    static Context getApplication() {
        return mContext;
    }

}
