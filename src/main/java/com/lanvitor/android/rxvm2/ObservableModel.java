/*
 * Values passed to set reach only observers already subscribed through get, since a PublishSubject
 * keeps no history; toSerialized lets set be called from several threads.
 */
package com.lanvitor.android.rxvm2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava2 实现的数据层容器
 * 实现观察者模式, 数据驱动UI层更新
 *
 */
public class ObservableModel<T> {

    private final Subject<T> mSubject = PublishSubject.<T>create().toSerialized();

    public void set(T data) {
        mSubject.onNext(data);
    }

    public Observable<T> get() {
        return mSubject;
    }
}
