package com.lanvitor.android.jarvis.webview.bridge.callback;

/**
 * Carries a bridge's answer back to the page that called it.
 */
public interface JsToNativeCallBack<R> {

    void callBack(R result);
}
