/*
 * Passes the page's full TitleBarButton, with its mode and button list as sent, straight to the
 * navigation instruction and answers success, under the name "updateButton".
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarButton;

import java.util.Collections;
import java.util.Map;

/**
 * {mode, btn: [{text, icon, index, click}]}: puts the buttons on that side of the navigation bar.
 */
public class UpdateTitleButtonBridge extends JarvisWebviewJsBridge<TitleBarButton, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "updateButton";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, TitleBarButton item, JsToNativeCallBack<Map<String, String>> callBack) {
        // Unlike the SetLeftBar and SetRightBar bridges, this bridge rewrites nothing; the page's
        // own mode and indexes are used as they come.
        fragment.getNavigationInstruction().updateButton(item);
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
