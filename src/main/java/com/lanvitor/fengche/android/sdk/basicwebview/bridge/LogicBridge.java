package com.lanvitor.fengche.android.sdk.basicwebview.bridge;

import com.lanvitor.android.webview.helper.Callback;

/**
 * A bridge the page calls by name; what the page sends goes to the bridge's callback.
 */
public interface LogicBridge<T> {
    Callback<T> bridgeCallback();

    String nameOfBridge();
}
