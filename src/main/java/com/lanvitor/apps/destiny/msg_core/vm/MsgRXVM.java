/*
 * Builds the request that deletes this device's push registration for a user, taking the
 * registration id from the SDK listener when one is set. The request runs through io_main and
 * handleResponse; the caller either takes the stream or passes a callback that is wrapped in a
 * subscriber.
 */
package com.lanvitor.apps.destiny.msg_core.vm;

import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.rxvm2.RxStreamHelper;
import com.lanvitor.android.rxvm2.RxSubscriber;
import com.lanvitor.apps.destiny.msg_core.SysMsgSdk;
import com.lanvitor.apps.destiny.msg_core.api.ApiClient;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The push unregistration, as a stream that its caller subscribes to or with a callback.
 */
public class MsgRXVM {

    public Observable<Object> unregisterAsObservable(String userId, String appName) {
        SysMsgSdk.MsgSDKListener listener = SysMsgSdk.getMsgSDKListener();
        // With no listener set, the regId sent is null.
        String regId = listener == null ? null : listener.regId();
        return ApiClient.getInstance().getRxService()
                .deleteRegInfo(userId, regId, appName, appName, MsgVM.env(), "android")
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<Object>handleResponse());
    }

    public Disposable unregister(String userId, String appName, DataCallback<Object> callback) {
        // The Disposable goes back to the caller to dispose of; this class does not keep it.
        return unregisterAsObservable(userId, appName).subscribeWith(new RxSubscriber<>(callback));
    }
}
