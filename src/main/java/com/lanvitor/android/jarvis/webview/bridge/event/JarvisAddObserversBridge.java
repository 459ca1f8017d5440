/*
 * Lets a page subscribe to native notifications. It reads the list under "names" from the call
 * data and registers each entry as an observer on the page's fragment. It then answers result "0".
 */
package com.lanvitor.android.jarvis.webview.bridge.event;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * {names: [...]}: the page gets the notifications posted under these names as Jockey events of
 * the same names.
 */
public class JarvisAddObserversBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "jarvisAddObservers";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        // The base class turns absent data into an empty map, so item exists. A missing or
        // non-list "names" skips the loop.
        Object names = item.get("names");
        if (names instanceof List) {
            for (Object name : (List<?>) names) {
                // String.valueOf turns a null list entry into the name "null" rather than failing.
                fragment.addObserver(String.valueOf(name));
            }
        }
        // The answer is "0" even when no name was registered.
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
