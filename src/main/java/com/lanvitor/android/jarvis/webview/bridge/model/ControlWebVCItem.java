/*
 * Holds one action string; nothing sets it except reflection-based parsing.
 */
package com.lanvitor.android.jarvis.webview.bridge.model;

public class ControlWebVCItem {

    private String action;

    public String getAction() {
        return action;
    }
}
