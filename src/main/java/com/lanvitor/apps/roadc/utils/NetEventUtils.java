/*
 * Sends the given parameter map to the backend's event log on an IO thread, through one shared
 * instance. No observeOn is set, because no callback touches views.
 */
package com.lanvitor.apps.roadc.utils;

import com.lanvitor.apps.roadc.network.NetWorkUtils;

import java.util.Map;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Reports page events of the online store to the backend's event log. A failed report is
 * dropped.
 */
public class NetEventUtils {
    private static final NetEventUtils INSTANCE = new NetEventUtils();

    public static NetEventUtils getInstance() {
        return INSTANCE;
    }

    public void getEvent(Map<String, String> params) {
        NetWorkUtils.getInstance()
                .requestApi()
                .eventLog(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Supplying an empty onError keeps a failed report from reaching RxJava's
                    // default error handling, so it is simply dropped.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
