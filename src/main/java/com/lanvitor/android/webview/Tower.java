package com.lanvitor.android.webview;

/**
 * What a page sends over a bridge: its data (T); R is the type the page expects back.
 */
public class Tower<T, R> {

    private final T mData;

    public Tower(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }
}
