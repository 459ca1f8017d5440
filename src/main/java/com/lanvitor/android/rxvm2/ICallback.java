/*
 * Events a request's consumer receives: next value, error with message, completion, termination.
 */
package com.lanvitor.android.rxvm2;

public interface ICallback<T> {
    void onComplete();
    void onNext(T data);
    void onError(String msg, Throwable e);
    void onTerminate();
}
