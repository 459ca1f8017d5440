package com.lanvitor.android.webview.helper;

import com.lanvitor.android.webview.Tower;

/**
 * Receives what the page sends over a bridge.
 */
public interface Callback<T> {
    void call(Tower<T, Object> tower);
}
