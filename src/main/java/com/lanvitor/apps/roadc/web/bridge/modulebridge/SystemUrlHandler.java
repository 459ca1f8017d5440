/*
 * Opens the page-supplied "url" in whichever external app handles ACTION_VIEW for it; no result is
 * ever set for the page.
 */
package com.lanvitor.apps.roadc.web.bridge.modulebridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewSystemsHandler;
import com.lanvitor.android.jarvis.webview.bridge.model.JarvisWebviewData;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.LogUtil;
import com.lanvitor.android.jarvis.webview.util.MapUtil;

import java.util.Map;

public class SystemUrlHandler extends JarvisWebviewSystemsHandler {

    private static final String URL = "url";

    @Override
    public void dealEvent(JarvisWebviewFragment fragment, JarvisWebviewData<Map, Map> data) {
        try {
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            // A missing key gives an empty Uri. Exceptions from startActivity, such as no app
            // being found, are caught below and only logged.
            String stringUrl = MapUtil.optString(data.getData(), URL, "");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl));
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.instance().e("SystemUrlHandler->dealEvent", e.getMessage());
        }
    }
}
