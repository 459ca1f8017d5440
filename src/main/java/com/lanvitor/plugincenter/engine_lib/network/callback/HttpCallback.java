package com.lanvitor.plugincenter.engine_lib.network.callback;

/**
 * The answer to one request, delivered on the main thread: the parsed body, or an error code (the
 * HTTP status, or "NETWORK"/"PARSE") with its message.
 */
public abstract class HttpCallback<T> {
    public abstract void onSucceed(T responseBean);

    public abstract void onFailed(String errorCode, String errorMsg);
}
