/*
 * Downloads a zipped H5 bundle into the cache, unpacks it into the directory GetLocalBundleBridge
 * reads for that bundle name, and answers the page with the outcome. Bad input is answered with
 * result "1" at once. Otherwise the answer comes from DownloadHelper's onFinished callback, after
 * the download and unzip have run.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.other;

import android.content.Context;
import android.text.TextUtils;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc.GetLocalBundleBridge;
import com.lanvitor.android.jarvis.webview.util.MapUtil;
import com.lanvitor.android.webview.helper.download.DownloadHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * {url, bundleName}: downloads a zipped H5 bundle and unpacks it where GetLocalBundleBridge finds
 * it; answers {result: "0", path} or result "1".
 */
public class DownLoadH5Bridge extends JarvisWebviewJsBridge<Map<String, Object>, Map<String, String>> {

    @Override
    public String nameOfBridge() {
        return "DownLoadH5Handler";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Map<String, Object> item, final JsToNativeCallBack<Map<String, String>> callBack) {
        Context context = fragment.requireContext();
        String url = MapUtil.optString(item, "url", "");
        // If the page sends no bundleName, the fragment's own bundle is used.
        String bundleName = MapUtil.optString(item, "bundleName", fragment.getBundleName());
        final Map<String, String> result = new HashMap<>();
        // The name must be a single file-name component. For example, "a/b" has the getName "b"
        // and is rejected, and "." and ".." are rejected outright. This keeps the target directory
        // and zip file from leaving their parent folders.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(bundleName)
                || !bundleName.equals(new File(bundleName).getName())
                || ".".equals(bundleName) || "..".equals(bundleName)) {
            result.put("result", "1");
            callBack.callBack(result);
            return;
        }
        File dir = GetLocalBundleBridge.bundleDir(context, bundleName);
        // The zip is named after the bundle, so a second download of the same bundle reuses that
        // cache path.
        File zip = new File(context.getCacheDir(), bundleName + ".zip");
        // The trailing separator marks the unzip target as a directory path.
        new DownloadHelper().startDownload(url, zip.getPath(), dir.getPath() + File.separator, new DownloadHelper.OnDownloadListener() {
            // The error callbacks set this flag and onFinished reads it. volatile makes the write
            // visible if the callbacks arrive on different threads.
            private volatile boolean mFailed;

            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinished(String filePath) {
                // The result is "1" when a download or unzip error was reported before this point.
                // Otherwise it is "0", with the path DownloadHelper passes in.
                result.put("result", mFailed ? "1" : "0");
                if (!mFailed) {
                    result.put("path", filePath);
                }
                callBack.callBack(result);
            }

            @Override
            public void onDownloadError(Exception exception) {
                // This only records the failure. The page is answered later, in onFinished.
                mFailed = true;
            }

            @Override
            public void onUnZipError(Exception exception) {
                mFailed = true;
            }
        });
    }
}
