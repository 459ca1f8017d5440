/*
 * Reports the app's state to a page. The answer holds whether the fragment is resumed, the app's
 * version name, the fixed platform "Android" and the system release. The page's data is ignored,
 * since the item type is Void.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's state for the page: active or background, its version and the system's.
 */
public class AppStatusBridge extends JarvisWebviewJsBridge<Void, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "getAppState";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Void item, JsToNativeCallBack<Map<String, String>> callBack) {
        // requireContext throws if the fragment is no longer attached, so this runs only while it
        // is.
        Context context = fragment.requireContext();
        Map<String, String> result = new HashMap<>();
        // The state follows the fragment's own lifecycle, not the whole app's. A paused fragment
        // reports "background".
        result.put("state", fragment.isResumed() ? "active" : "background");
        try {
            result.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be looked up, the version becomes an empty string rather than
            // leaving the key out.
            result.put("appVersion", "");
        }
        result.put("platform", "Android");
        result.put("systemVersion", Build.VERSION.RELEASE);
        callBack.callBack(result);
    }
}
