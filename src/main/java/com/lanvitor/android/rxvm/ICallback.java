/*
 * Callback contract for one stream: items, completion, errors given as display text plus cause,
 * and a final termination hook.
 */
package com.lanvitor.android.rxvm;

public interface ICallback<T> {

    void onNext(T t);

    void onComplete();

    void onError(String errorTxt, Throwable e);

    void onTerminate();

}
