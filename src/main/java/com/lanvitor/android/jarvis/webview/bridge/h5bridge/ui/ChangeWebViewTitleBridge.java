package com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui;

/**
 * The older name of SetWebViewTitle.
 */
public class ChangeWebViewTitleBridge extends SetWebViewTitleBridge {

    @Override
    public String nameOfBridge() {
        return "ChangeWebViewTitle";
    }
}
