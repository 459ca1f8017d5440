package com.lanvitor.android.sdk.sdkbase;

/**
 * The environment the host app was built for; it picks the server hosts.
 */
public enum BuildType {
    DEV, TEST, PRE, PROD
}
