package com.lanvitor.android.sdk.network;

import okhttp3.OkHttpClient;

/**
 * Lets the host app configure the shared OkHttpClient before it is built.
 */
public interface OnConfig {
    void onOkHttpConfig(OkHttpClient.Builder builder);
}
