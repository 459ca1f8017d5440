/*
 * Finishes the activities of a run of web pages that ends at the calling page, taken from
 * JarvisWebviewManager's ordered list. The bottom of the run comes from the nearest lower page
 * with a matching tag, or else from a page count.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.other;

import android.app.Activity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewManager;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Closes web pages from this one down: {tag} back to the page of that tag (which stays), or
 * {count} pages; answers result "1" when no page has the tag.
 */
public class StackManager extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "StackManager";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        List<JarvisWebviewFragment> pages = JarvisWebviewManager.getFragments();
        // If this fragment is not in the list, top is -1: no tag can then be found, and a count
        // closes nothing.
        int top = pages.indexOf(fragment);
        String tag = MapUtil.optString(item, "tag", null);
        int bottom;
        if (tag != null) {
            bottom = -1;
            for (int i = top - 1; i >= 0 && bottom < 0; i--) {
                if (tag.equals(pages.get(i).getWebViewTag())) {
                    // The tagged page itself stays open. With pages [A, B, C, D], D calling and B
                    // tagged, bottom is 2, so D and C close.
                    bottom = i + 1;
                }
            }
            if (bottom < 0) {
                callBack.callBack(Collections.singletonMap("result", "1"));
                return;
            }
        } else {
            Object count = item.get("count");
            // Without a numeric count, one page closes. With top 3, count 2 gives bottom 2, and
            // count 0 gives top + 1, so no page closes.
            bottom = top - (count instanceof Number ? ((Number) count).intValue() : 1) + 1;
        }
        callBack.callBack(Collections.singletonMap("result", "0"));
        // Math.max stops a count larger than the stack from indexing below 0.
        for (int i = top; i >= Math.max(bottom, 0); i--) {
            Activity activity = pages.get(i).getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
