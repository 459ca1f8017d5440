package com.lanvitor.android.jarvis.webview.bridge.model;

import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;

/**
 * The data of a page's call together with the way back to the page.
 */
public class JarvisWebviewData<T, R> {

    private final T data;
    private final JsToNativeCallBack<R> callBack;

    public JarvisWebviewData(T data, JsToNativeCallBack<R> callBack) {
        this.data = data;
        this.callBack = callBack;
    }

    public T getData() {
        return data;
    }

    public void setResult(R result) {
        if (callBack != null) {
            callBack.callBack(result);
        }
    }
}
