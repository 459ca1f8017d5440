/*
 * Shows or removes a close button at left-hand index "2" through the fragment's navigation
 * instruction, then answers success. Showing builds a one-button TitleBarButton; removing sends
 * the same index and mode in a TitleBarIndexBean.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarButton;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarButtonItem;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarIndexBean;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.Collections;
import java.util.Map;

/**
 * {show}: the close button, second on the left of the navigation bar.
 */
public class SetCloseBarBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    /**
     * The add path and the delete path share this mode and index, so both address the same slot.
     */
    private static final String LEAD_MODE = "leadMode";
    private static final String CLOSE_INDEX = "2";

    @Override
    public String nameOfBridge() {
        return "SetCloseBar";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        // When there is no "show", the fallback is true, so {} shows the button and {show: false}
        // deletes it.
        if (MapUtil.optBoolean(item, "show", true)) {
            TitleBarButton button = new TitleBarButton();
            button.setMode(LEAD_MODE);
            // Only the icon "#Close" and the index are set; text and click stay null.
            button.setBtn(Collections.singletonList(new TitleBarButtonItem(null, "#Close", CLOSE_INDEX, null)));
            fragment.getNavigationInstruction().updateButton(button);
        } else {
            fragment.getNavigationInstruction().deleteButton(new TitleBarIndexBean(CLOSE_INDEX, LEAD_MODE));
        }
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
