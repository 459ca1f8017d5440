/*
 * Lazily created singleton view model whose getUserInfo reads the session user on an io thread and
 * passes only its login flag to a callback on the main thread. The subscription is registered
 * through rxAdd and also returned, so callers can dispose it themselves.
 */
package com.lanvitor.apps.roadc.activity;

import android.content.Context;

import com.lanvitor.android.rxvm2.BaseRxViewModel;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.destiny.sdk.appsession.dao.UserDAO;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class SplashVM extends BaseRxViewModel {
    /**
     * volatile is required by the double-checked locking in getInstance, so other threads never
     * see a partly built instance.
     */
    private volatile static SplashVM INSTANCE;

    public static SplashVM getInstance() {
        if (INSTANCE == null) {
            synchronized (SplashVM.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SplashVM();
                }
            }
        }
        return INSTANCE;
    }

    public Disposable getUserInfo(final Context context, final DataCallback<Boolean> callback) {
        // defer postpones AppSession.getUser() until subscription, so the lookup runs on the io
        // scheduler rather than on the caller's thread. If getUser() returns null, Observable.just
        // throws inside defer, and the error consumer receives it.
        return rxAdd(Observable.defer(new Callable<ObservableSource<UserDAO>>() {
            @Override
            public ObservableSource<UserDAO> call() {
                return Observable.just(AppSession.getInstance().getUser());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserDAO>() {
                    @Override
                    public void accept(UserDAO userBeen) throws Exception {
                        // A null callback still lets the read run, but its result is dropped.
                        if (callback != null) {
                            callback.onNext(userBeen.isLogined());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (callback != null) {
                            // Every failure, including a null user, reaches the callback with the
                            // same fixed message and the original throwable.
                            callback.onError("数据处理异常", throwable);
                        }
                    }
                }));
    }
}
