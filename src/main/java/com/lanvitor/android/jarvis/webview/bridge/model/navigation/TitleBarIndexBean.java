/*
 * Names one button to delete: its 1-based index text and its side, either leadMode or tailMode.
 */
package com.lanvitor.android.jarvis.webview.bridge.model.navigation;

public class TitleBarIndexBean {
    private String index;
    private String mode;

    public TitleBarIndexBean(String index, String mode) {
        this.index = index;
        this.mode = mode;
    }

    public String getIndex() {
        return index;
    }

    public String getMode() {
        return mode;
    }
}
