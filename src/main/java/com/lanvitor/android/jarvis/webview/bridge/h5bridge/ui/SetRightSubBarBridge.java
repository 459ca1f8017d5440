/*
 * Wraps the page's text, icon and click in a one-button TitleBarButton for the right ("tailMode")
 * side at index "2". It passes the button to the navigation instruction and then answers success.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarButton;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarButtonItem;

import java.util.Collections;
import java.util.Map;

/**
 * {text, icon, click}: the second button on the right of the navigation bar.
 */
public class SetRightSubBarBridge extends JarvisWebviewJsBridge<TitleBarButtonItem, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "SetRightSubBar";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, TitleBarButtonItem item, JsToNativeCallBack<Map<String, String>> callBack) {
        TitleBarButton button = new TitleBarButton();
        button.setMode("tailMode");
        // Only the index differs from SetRightBarBridge: "2" instead of "1" on tailMode. The
        // page's own index is dropped, and the two right-hand buttons can be set separately.
        button.setBtn(Collections.singletonList(new TitleBarButtonItem(item.getText(), item.getIcon(), "2", item.getClick())));
        fragment.getNavigationInstruction().updateButton(button);
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
