package com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc;

import android.content.Context;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * {bundleName} (the page's own by default): where that H5 bundle is kept on the device and whether
 * it is there: {bundleName, path, exists}.
 */
public class GetLocalBundleBridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, Object>> {

    @Override
    public String nameOfBridge() {
        return "GetLocalBundleBridge";
    }

    /**
     * The folder that a downloaded H5 bundle is unpacked into.
     */
    public static File bundleDir(Context context, String bundleName) {
        return new File(new File(context.getFilesDir(), "jarvis_bundle"), bundleName);
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, JsToNativeCallBack<Map<String, Object>> callBack) {
        String bundleName = MapUtil.optString(item, "bundleName", fragment.getBundleName());
        Map<String, Object> result = new HashMap<>();
        result.put("bundleName", bundleName);
        if (bundleName != null) {
            File dir = bundleDir(fragment.requireContext(), bundleName);
            result.put("path", dir.getPath());
            result.put("exists", dir.isDirectory());
        } else {
            result.put("exists", false);
        }
        callBack.callBack(result);
    }
}
