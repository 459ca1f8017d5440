/*
 * Wraps a serialized PublishSubject so values set from any thread reach only current subscribers;
 * late subscribers do not see earlier values.
 */
package com.lanvitor.android.rxvm;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class ObservableModel<T> {
    private final Subject<T, T> mSubject = new SerializedSubject<T, T>(PublishSubject.<T>create());

    public void set(T value) {
        mSubject.onNext(value);
    }

    public Observable<T> get() {
        return mSubject;
    }
}
