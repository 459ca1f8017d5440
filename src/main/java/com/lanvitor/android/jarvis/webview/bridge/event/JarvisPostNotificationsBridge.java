/*
 * Lets a page broadcast a notification. The call data is posted through JarvisEventStation once
 * for each entry in its "names" list. The page is then answered with result "0".
 */
package com.lanvitor.android.jarvis.webview.bridge.event;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.core.event.JarvisEventStation;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * {names: [...], data: {...}}: posts the page's call to JarvisEventStation under each name; the
 * observers read its "data".
 */
public class JarvisPostNotificationsBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "jarvisPostNotifications";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        Object names = item.get("names");
        if (names instanceof List) {
            for (Object name : (List<?>) names) {
                // The whole item goes out as the payload, "names" included, and not only its
                // "data" entry. A name listed twice is posted twice. A null entry is posted under
                // "null".
                JarvisEventStation.getInstance().postEvent(String.valueOf(name), item);
            }
        }
        // This is answered straight after posting and does not wait for any observer to handle the
        // event.
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
