package com.lanvitor.android.himekaidou;

/**
 * The end of one upload, on the main thread.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
