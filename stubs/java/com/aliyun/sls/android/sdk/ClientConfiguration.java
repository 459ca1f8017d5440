// Stand-in for the Aliyun log service SDK's ClientConfiguration (not served).
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {
    public enum NetworkPolicy {
        WWAN_OR_WIFI
    }

    public void setConnectType(NetworkPolicy connectType) {
    }
}
