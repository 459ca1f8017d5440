package com.lanvitor.android.jarvis.webview.bridge.model;

import java.util.Map;

/**
 * A web page to open, with the data it gets through GetWebVCDataBridge.
 */
public class PushWebVCItem {

    private String url;
    private Map<String, Object> data;

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
