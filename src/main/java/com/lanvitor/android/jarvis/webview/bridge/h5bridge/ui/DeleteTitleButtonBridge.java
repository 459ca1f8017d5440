/*
 * Takes an index and mode already bound into a TitleBarIndexBean and asks the fragment's
 * navigation instruction to delete that button. It answers success under the name "deleteButton".
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarIndexBean;

import java.util.Collections;
import java.util.Map;

/**
 * {index, mode}: removes that navigation bar button.
 */
public class DeleteTitleButtonBridge extends JarvisWebviewJsBridge<TitleBarIndexBean, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "deleteButton";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, TitleBarIndexBean item, JsToNativeCallBack<Map<String, String>> callBack) {
        fragment.getNavigationInstruction().deleteButton(item);
        // The answer is "0" once the call returns; nothing is read back from deleteButton.
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
