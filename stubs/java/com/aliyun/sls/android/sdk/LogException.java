// Stand-in for the Aliyun log service SDK's LogException (not served).
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    public LogException(String message) {
        super(message);
    }
}
