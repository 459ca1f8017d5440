package com.lanvitor.android.jarvis.webview.bridge.h5bridge.other;

import android.app.Activity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.IntellijCall;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * {title, text, buttons: [...]}: shows an alert through the alert route and answers with its
 * result (the button pressed).
 */
public class AlertBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, Object>> {

    @Override
    public String nameOfBridge() {
        return "AlertBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, final JsToNativeCallBack<Map<String, Object>> callBack) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // the labels go as they are: the router would send a list's items on as JSON text
        List<?> buttons = item.get("buttons") instanceof List ? (List<?>) item.get("buttons") : Collections.emptyList();
        String[] buttonArr = new String[buttons.size()];
        for (int i = 0; i < buttonArr.length; i++) {
            buttonArr[i] = String.valueOf(buttons.get(i));
        }
        IntellijCall.create("su_alert", "show")
                .put("title", item.get("title"))
                .put("text", item.get("text"))
                .put("buttonArr", buttonArr)
                .call(activity, new Callback() {
                    @Override
                    public void onResult(Map<String, Object> result) {
                        callBack.callBack(result);
                    }
                });
    }
}
