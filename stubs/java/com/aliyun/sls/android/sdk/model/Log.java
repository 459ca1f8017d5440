// Stand-in for the Aliyun log service SDK's Log (not served): one log entry, key to value; nothing is sent here.
package com.aliyun.sls.android.sdk.model;

public class Log {
    public void PutContent(String key, String value) {
    }
}
