/*
 * DataCallback variant for paged loading that adds an abstract onLoadComplete hook; each
 * constructor forwards unchanged to the matching DataCallback constructor.
 */
package com.lanvitor.android.rxvm2;

import android.content.Context;

public abstract class LoadMoreDataCallback<T> extends DataCallback<T> {
    public LoadMoreDataCallback(Context context) {
        super(context);
    }

    public LoadMoreDataCallback(Context context, boolean enableRelogin) {
        super(context, enableRelogin);
    }

    public LoadMoreDataCallback(Context context, ReloginIntercepter intercepter) {
        super(context, intercepter);
    }

    public abstract void onLoadComplete();
}
