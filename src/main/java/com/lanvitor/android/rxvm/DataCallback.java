/*
 * Base callback for data requests that leaves only onNext abstract and decides how a relogin is
 * handled. A supplied intercepter takes over the whole relogin. Otherwise the relogin callback
 * registered in RxVM runs, and its onRelogin step is gated by mEnableRelogin.
 */
package com.lanvitor.android.rxvm;

import android.content.Context;

public abstract class DataCallback<T> implements ICallback<T> {

    public static interface ReloginIntercepter {
        void interceptRelogin();
    }

    private Context mContext;
    private boolean mEnableRelogin = true;
    private ReloginIntercepter mReloginIntercepter;

    public DataCallback(Context context, ReloginIntercepter reloginIntercepter) {
        mContext = context;
        mReloginIntercepter = reloginIntercepter;
    }

    public DataCallback(Context context, boolean enableRelogin) {
        mContext = context;
        // While FORCE_RELOGIGN is true it overrides the argument, so relogin stays enabled even if
        // false is passed.
        mEnableRelogin = RxVM.FORCE_RELOGIGN || enableRelogin;
    }

    public DataCallback(Context context) {
        this(context, true);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String errorTxt, Throwable throwable) {
    }

    @Override
    public void onTerminate() {

    }

    /**
     * onPreRelogin is called on the global callback before mEnableRelogin is checked, so RxVM.init
     * must have run before this path is taken.
     */
    public void onRelogin() {
        if (mReloginIntercepter != null) {
            mReloginIntercepter.interceptRelogin();
        } else {
            RxVM.getGetOnReloginCallback().onPreRelogin(mContext);
            if (mEnableRelogin) {
                if (RxVM.getGetOnReloginCallback() == null) {
                    throw new RuntimeException("Please make sure to called RxVM.init().");
                }
                RxVM.getGetOnReloginCallback().onRelogin(mContext);
            }
        }
    }

}
