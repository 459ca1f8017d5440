/*
 * Wraps a TextView's text changes as an RxJava Observable. Each subscription installs its own
 * TextWatcher, emits the text on every onTextChanged, and first emits the current text if it is
 * non-empty. Disposing the subscription removes that watcher through a MainThreadDisposable.
 * Subscription must happen on the main thread.
 */
package com.lanvitor.apps.roadc.newlogin.ui.segment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;

public class RxTextView {

    private RxTextView() {
        // Throwing blocks instantiation even through reflection.
        throw new AssertionError("No instances.");
    }

    /**
     * 监听 TextView 的文本变化，订阅时若已有文本会先发送当前文本
     *
     * @param view View
     * @return Observable
     */
    public static Observable<CharSequence> textChanges(TextView view) {
        // A null view fails when textChanges is called rather than later at subscribe time.
        checkNotNull(view, "view == null");
        return Observable.create(new TextViewTextOnSubscribe(view));
    }

    private static class TextViewTextOnSubscribe implements ObservableOnSubscribe<CharSequence> {
        final TextView view;

        TextViewTextOnSubscribe(TextView view) {
            this.view = view;
        }

        @Override
        public void subscribe(final ObservableEmitter<CharSequence> e) throws Exception {

            // Throws when subscribe runs off the main thread, because TextView listeners must be
            // touched there.
            MainThreadDisposable.verifyMainThread();

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start,
                                          int before, int count) {
                    // After disposal the watcher may still fire until it is removed, so emissions
                    // are dropped here.
                    if (!e.isDisposed()) {
                        e.onNext(charSequence);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            };

            MainThreadDisposable disposable = new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.removeTextChangedListener(watcher);
                }
            };
            // Disposal detaches the watcher, so each subscription cleans up only its own listener.
            e.setDisposable(disposable);
            view.addTextChangedListener(watcher);
            CharSequence value = view.getText();
            // TextUtils.isEmpty is true for both null and an empty sequence, so neither is emitted
            // as an initial value.
            if (!TextUtils.isEmpty(value)) {
                e.onNext(value);
            }
        }
    }

    /**
     * Returns the value so the check can be used inline.
     */
    private static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
