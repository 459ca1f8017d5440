// Stand-in for the Aliyun log service SDK's Log (not served): one log entry, key to value.
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    final Map<String, String> mContent = new LinkedHashMap<>();

    public void PutContent(String key, String value) {
        mContent.put(key, value);
    }
}
