/*
 * Adapts an Rx Subscriber to a DataCallback. Items go to onNext, and completion goes to onComplete
 * and then onTerminate. Errors are turned into a user-facing text chosen by exception type, then
 * passed to onError, followed by onTerminate. The constructor reads the application context from
 * RxVM and throws if init has not run.
 */
package com.lanvitor.android.rxvm;

import android.content.Context;

import com.lanvitor.android.rxvm.exception.ReloginException;
import com.lanvitor.android.rxvm.exception.ServerErrorException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

public class RxSubscriber<T> extends Subscriber<T> {

    private DataCallback<T> mCallback;
    private Context mContext = RxVM.getApplication();

    public RxSubscriber(DataCallback<T> callback) {
        super();
        if (mContext == null) {
            throw new RuntimeException("Please make sure to called RxVM.init().");
        }
        mCallback = callback;
    }

    @Override
    public void onCompleted() {
        _onComplete();
        mCallback.onComplete();
        mCallback.onTerminate();
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();

        String tip = throwable.getMessage();

        // A ReloginException triggers onRelogin and keeps its own message as the tip. A
        // ServerErrorException keeps its message, separator and trace id included. An unknown
        // host, a timeout or any other error maps to a localized string; e.g. a
        // SocketTimeoutException gives rxmvvm_server_timeout.
        if (throwable instanceof ReloginException) {
            mCallback.onRelogin();
        } else if (throwable instanceof ServerErrorException) {
            // 服务器业务数据方面的错误
            tip = throwable.getMessage();
        } else if (throwable instanceof UnknownHostException) {
            tip = mContext.getString(R.string.rxmvvm_no_net);
        } else if (throwable instanceof SocketTimeoutException) {
            tip = mContext.getString(R.string.rxmvvm_server_timeout);
        } else {
            tip = mContext.getString(R.string.rxmvvm_server_error);
        }

        // Exceptions thrown by the callbacks are printed and swallowed, so they do not propagate
        // back into the Rx chain; if onError throws, onTerminate is skipped.
        try {
            _onError(tip, throwable);
            mCallback.onTerminate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    public void _onNext(T t) {
        mCallback.onNext(t);
    }

    public void _onError(String tip, Throwable throwable) {
        mCallback.onError(tip, throwable);
    }

    public void _onComplete() {

    }
}
