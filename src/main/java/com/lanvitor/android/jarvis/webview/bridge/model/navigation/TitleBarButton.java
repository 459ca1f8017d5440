package com.lanvitor.android.jarvis.webview.bridge.model.navigation;

import java.util.List;

/**
 * Buttons for one side of the navigation bar: mode is "leadMode" or "tailMode".
 */
public class TitleBarButton {

    private String mode;
    private List<TitleBarButtonItem> btn;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public List<TitleBarButtonItem> getBtn() {
        return btn;
    }

    public void setBtn(List<TitleBarButtonItem> btn) {
        this.btn = btn;
    }
}
