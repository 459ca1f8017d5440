/*
 * DataCallback base for login requests that turns per-item delivery in onNext into a no-op and
 * makes each subclass supply hooks to show and hide a loading dialog; LoginVM calls the show hook
 * once an Alipay authorization succeeds, just before building the login request.
 */
package com.lanvitor.apps.roadc.newlogin.vm;

import android.content.Context;

import com.lanvitor.android.rxvm2.DataCallback;

public abstract class LoginDataCallback<T> extends DataCallback<T> {

    public LoginDataCallback(Context context) {
        super(context);
    }

    public LoginDataCallback(Context context, boolean showErrorToast) {
        super(context, showErrorToast);
    }

    public LoginDataCallback(Context context, ReloginIntercepter reloginIntercepter) {
        super(context, reloginIntercepter);
    }

    @Override
    public void onNext(T data) {
    }

    public abstract void onShowLoadingDialog();

    public abstract void onHideLoadingDialog();
}
