/*
 * Observer that feeds an Rx stream into a DataCallback, keeping its upstream Disposable in itself
 * as an AtomicReference. Errors become messages for the UI: ReloginException and
 * ServerErrorException keep their own message, and a relogin also triggers the callback's
 * onRelogin; UnknownHostException and SocketTimeoutException map to the no-network and timeout
 * strings; anything else maps to a generic server-error string. Both terminal events mark the
 * observer disposed first, so only the first one is delivered, and each normally ends with
 * onTerminate. Construction throws unless RxVM.init has stored an application context.
 */
package com.lanvitor.android.rxvm2;

import android.content.Context;

import com.lanvitor.android.rxvm2.exception.ReloginException;
import com.lanvitor.android.rxvm2.exception.ServerErrorException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

public class RxSubscriber<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    private DataCallback<T> mCallback;
    private Context mContext = RxVM.getApplication();

    public RxSubscriber(DataCallback<T> callback) {
        if (mContext == null) {
            throw new RuntimeException("Please make sure to called RxVM.init().");
        }
        this.mCallback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the first Disposable is accepted; if _onStart throws, upstream is cancelled and the
        // failure goes through onError.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                _onStart();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T o) {
        if (!isDisposed()) {
            try {
                // A throwing consumer cancels upstream and its exception becomes this observer's
                // own error event.
                _onNext(o);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                get().dispose();
                onError(t);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {

            // Marking the observer disposed first turns any later onError, onNext or onComplete
            // into a no-op.
            lazySet(DisposableHelper.DISPOSED);
            try {
                dispose();
                e.printStackTrace();
                //错误处理
                String msg;
                if (e instanceof ReloginException) {
                    msg = e.getMessage();
                    mCallback.onRelogin();
                } else if (e instanceof ServerErrorException) {
                    msg = e.getMessage();
                } else if (e instanceof UnknownHostException) {
                    // For example, a failed host lookup raises UnknownHostException and the user
                    // sees the rxmvvm_no_net string instead of the raw exception text.
                    msg = mContext.getString(R.string.rxmvvm_no_net);
                } else if (e instanceof SocketTimeoutException){
                    msg = mContext.getString(R.string.rxmvvm_server_timeout);
                }else {
                    msg = mContext.getString(R.string.rxmvvm_server_error);
                }
                // An exception thrown by the error hook is printed and swallowed, and onTerminate
                // is then skipped.
                try {
                    _onError(msg, e);
                    mCallback.onTerminate();
                } catch (Exception errorException) {
                    errorException.printStackTrace();
                }
            } catch (Throwable exception) {
                // Failures outside the inner try, such as from onRelogin or getString, go to
                // RxJavaPlugins together with the original error.
                Exceptions.throwIfFatal(exception);
                RxJavaPlugins.onError(new CompositeException(e, exception));
            }
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                dispose();
                // _onComplete runs before the callback's onComplete and onTerminate, and anything
                // they throw is reported to RxJavaPlugins.
                _onComplete();
                mCallback.onComplete();
                mCallback.onTerminate();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
        }
    }

    /**
     * The underscore methods are public hooks a subclass can override; by default they forward to
     * the callback or do nothing.
     */
    public void _onNext(T o) {
        mCallback.onNext(o);
    }

    public void _onError(String msg, Throwable e) {
        mCallback.onError(msg, e);
    }

    public void _onComplete() {

    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Disposed means the reference holds the shared DISPOSED marker, which dispose and both
        // terminal events set.
        return get() == DisposableHelper.DISPOSED;
    }

    public void _onStart() {

    }
}
