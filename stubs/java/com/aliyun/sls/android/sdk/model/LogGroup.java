// Stand-in for the Aliyun log service SDK's LogGroup (not served): log entries under one topic and source.
package com.aliyun.sls.android.sdk.model;

public class LogGroup {
    public LogGroup(String topic, String source) {
    }

    public void PutLog(Log log) {
    }
}
