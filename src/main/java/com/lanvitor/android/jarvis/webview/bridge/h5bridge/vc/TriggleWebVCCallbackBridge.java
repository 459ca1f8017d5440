/*
 * Looks up the calling fragment in JarvisWebviewManager's ordered page list. It serialises the
 * page's argument map with the shared Gson and passes it to onActivityResultCompleted of the
 * fragment just below.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewManager;
import com.lanvitor.android.jarvis.webview.util.GsonUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Hands the page's data, as JSON, to the web page below it that waits for its result (see
 * PushWebVCBridge); result "1" when there is no page below.
 */
public class TriggleWebVCCallbackBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "TriggleWebVCCallbackBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        List<JarvisWebviewFragment> pages = JarvisWebviewManager.getFragments();
        int index = pages.indexOf(fragment);
        // index < 1 covers both -1, when this fragment is not in the list, and 0, when it is the
        // bottom page.
        if (index < 1) {
            callBack.callBack(Collections.singletonMap("result", "1"));
            return;
        }
        callBack.callBack(Collections.singletonMap("result", "0"));
        // The answer "0" is sent before this hand-off. With pages [A, B] and B calling, A receives
        // JSON such as {"ok":true}.
        pages.get(index - 1).onActivityResultCompleted(GsonUtil.getGson().toJson(item));
    }
}
