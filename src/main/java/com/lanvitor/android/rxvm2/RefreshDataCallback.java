/*
 * DataCallback variant for refreshing that adds an abstract onNoData hook; each constructor
 * forwards unchanged to the matching DataCallback constructor.
 */
package com.lanvitor.android.rxvm2;

import android.content.Context;

public abstract class RefreshDataCallback<T> extends DataCallback<T> {
    public RefreshDataCallback(Context context) {
        super(context);
    }

    public RefreshDataCallback(Context context, boolean enableRelogin) {
        super(context, enableRelogin);
    }

    public RefreshDataCallback(Context context, ReloginIntercepter intercepter) {
        super(context, intercepter);
    }

    public abstract void onNoData();
}
