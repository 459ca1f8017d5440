/*
 * Gathers a view model's Rx subscriptions in one composite so that unbind can cancel them all at
 * once.
 */
package com.lanvitor.android.rxvm;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseRxViewModel {
    protected CompositeSubscription _mSubscriptions = new CompositeSubscription();

    protected Subscription rxAdd(Subscription subscription) {
        _mSubscriptions.add(subscription);
        return subscription;
    }

    /**
     * Once unsubscribed, the composite immediately unsubscribes anything later passed to rxAdd.
     */
    public void unbind() {
        if (!_mSubscriptions.isUnsubscribed()) {
            _mSubscriptions.unsubscribe();
        }
    }
}
