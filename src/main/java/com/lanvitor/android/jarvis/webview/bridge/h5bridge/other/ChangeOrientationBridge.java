/*
 * Sets the screen orientation of the activity that holds the fragment, from the page's
 * "orientation" value, and answers result "0". The match is exact and case-sensitive: "Landscape"
 * or a missing key falls through to unspecified, which leaves the choice to the system.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.other;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.Collections;
import java.util.Map;

/**
 * {orientation: "landscape" or "portrait"}; anything else lets the sensor decide.
 */
public class ChangeOrientationBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "changeOrientation";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, String>> callBack) {
        // A detached fragment has no activity to rotate. The method then returns without
        // answering.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // A missing key yields "", which takes the unspecified branch.
        String orientation = MapUtil.optString(item, "orientation", "");
        if ("landscape".equals(orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("portrait".equals(orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Result "0" is answered on every branch that got this far, unknown values included.
        callBack.callBack(Collections.singletonMap("result", "0"));
    }
}
