/*
 * Global configuration held in static fields: init stores the application context and the relogin
 * and data-checker callbacks, which DataCallback, DataChecker, RxSubscriber and RxStreamHelper
 * read through package-private getters. Until init runs, every getter returns null.
 */
package com.lanvitor.android.rxvm2;

import android.app.Application;
import android.content.Context;

import com.lanvitor.android.dataexceptionuploader.FieldAssert;

import java.util.ArrayList;

/**
 * 对RxJava2封装的MVVM库
 */
public class RxVM {
    /**
     * Separator placed between an error message and its trace id in exception messages.
     */
    public static String TrackIdSplit = "^%#!0*.@965";
    /**
     * While true, DataCallback ignores a request to turn relogin off.
     */
    public static boolean FORCE_RELOGIGN = true;

    private static Context mContext;
    private static OnDataCheckerCallback mOnDataCheckerCallback;
    private static OnReloginCallback mOnReloginCallback;

    public static void init(Application app, OnReloginCallback onReloginCallback, OnDataCheckerCallback onDataCheckerCallback){
        mContext = app;
        mOnReloginCallback = onReloginCallback;
        mOnDataCheckerCallback = onDataCheckerCallback;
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

    //配置库 自动回调
    public interface OnReloginCallback {
        void onPreRelogin(Context context);
        void onRelogin(Context context);
    }

    public interface OnDataCheckerCallback {
        void onStreamError(String url, Throwable e);

        void onServerError(String url, String code, String msg);

        /**
         * req_resp_other receives "request" or "response" from the upload calls in RxStreamHelper,
         * and des holds the failed FieldAsserts.
         */
        void onUpload(String url, String req_resp_other, ArrayList<FieldAssert> des);
    }

}
