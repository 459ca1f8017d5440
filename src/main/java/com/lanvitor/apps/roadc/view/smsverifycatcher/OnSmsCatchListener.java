package com.lanvitor.apps.roadc.view.smsverifycatcher;

/**
 * Receives the text of an incoming SMS.
 */
public interface OnSmsCatchListener<T> {

    void onSmsCatch(T message);
}
