package com.lanvitor.apps.roadc.dsbridge;

/**
 * Answers a call that the page made into native code; the value goes back to the page's callback.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);
}
