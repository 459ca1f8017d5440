/*
 * Copies the page's "content" string to the system clipboard and answers the page with result "0"
 * on success or "1" when copying throws.
 */
package com.lanvitor.apps.roadc.web.bridge.modulebridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewSystemsHandler;
import com.lanvitor.android.jarvis.webview.bridge.model.JarvisWebviewData;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.LogUtil;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.HashMap;
import java.util.Map;

public class CopyHandler extends JarvisWebviewSystemsHandler {
    private static final String CONTENT = "content";
    private static final String RESULT = "result";

    @Override
    public void dealEvent(JarvisWebviewFragment fragment, JarvisWebviewData<Map, Map> data) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity; returning here sets no result at all.
        if (activity == null) {
            return;
        }
        // A missing key copies an empty string instead of failing.
        String stringContent = MapUtil.optString(data.getData(), CONTENT, "");
        Map<String, String> result = new HashMap<>(1);
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                // This return also skips setResult, so the page gets no answer when the clipboard
                // service is unavailable.
                return;
            }
            ClipData clip = ClipData.newPlainText(null, stringContent);
            clipboard.setPrimaryClip(clip);
            result.put(RESULT, "0");
        } catch (Exception e) {
            LogUtil.instance().e("CopyHandler->dealEvent", e.getMessage());
            result.put(RESULT, "1");
        }
        data.setResult(result);
    }
}
