// Stand-in for the Aliyun log service SDK's LogGroup (not served): log entries under one topic and
// source, written as the log service's JSON body.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    private final String mTopic;
    private final String mSource;
    private final List<Log> mLogs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        mTopic = topic;
        mSource = source;
    }

    public void PutLog(Log log) {
        mLogs.add(log);
    }

    public String LogGroupToJsonString() {
        try {
            JSONArray logs = new JSONArray();
            for (Log log : mLogs) {
                logs.put(new JSONObject(log.mContent));
            }
            return new JSONObject().put("__topic__", mTopic).put("__source__", mSource).put("__logs__", logs).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
