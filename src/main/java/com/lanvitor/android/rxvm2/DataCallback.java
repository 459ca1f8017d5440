/*
 * Base UI callback for a request that adds relogin handling to ICallback; subclasses must
 * implement onNext, while the other events do nothing by default. onRelogin either hands off
 * entirely to a ReloginIntercepter, or calls the global RxVM relogin callback's onPreRelogin and
 * then, when enabled, its onRelogin, passing the stored Context.
 */
package com.lanvitor.android.rxvm2;

import android.content.Context;

/**
 * 默认是会重新登录
 */
public abstract class DataCallback<T> implements ICallback<T> {

    private Context mContext;
    private boolean mEnableRelogin = true;
    private ReloginIntercepter mReloginIntercepter;

    public DataCallback(Context context, ReloginIntercepter intercepter) {
        this.mContext = context;
        this.mReloginIntercepter = intercepter;
    }

    public DataCallback(Context context, boolean enableRelogin) {
        this.mContext = context;
        // RxVM.FORCE_RELOGIGN starts true, so passing false here has no effect unless that flag is
        // cleared first.
        this.mEnableRelogin = RxVM.FORCE_RELOGIGN || enableRelogin;
    }

    public DataCallback(Context context) {
        this(context, true);
    }

    public Context getContext() {
        return mContext;
    }

    public void onRelogin() {
        // An intercepter is set only by the first constructor and replaces the global relogin flow
        // entirely, so mEnableRelogin is never read on that path.
        if(mReloginIntercepter != null){
            mReloginIntercepter.interceptRelogin();
            return;
        }
        // onPreRelogin runs whether or not relogin is enabled; only onRelogin depends on the flag.
        RxVM.getGetOnReloginCallback().onPreRelogin(mContext);
        if (mEnableRelogin) {
            if (RxVM.getGetOnReloginCallback() == null) {
                throw new RuntimeException("Please make sure to called RxVM.init().");
            } else {
                RxVM.getGetOnReloginCallback().onRelogin(mContext);
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public abstract void onNext(T data);

    @Override
    public void onError(String msg, Throwable e) {

    }

    @Override
    public void onTerminate() {

    }

    public interface ReloginIntercepter{
        void interceptRelogin();
    }
}
