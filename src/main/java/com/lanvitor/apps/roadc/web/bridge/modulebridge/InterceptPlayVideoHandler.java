/*
 * Decides whether a page may play video. On Wi-Fi, or once the user has approved, it answers
 * result "0" at once. Otherwise it shows a confirmation dialog and answers "0" or "1" depending on
 * the button pressed.
 */
package com.lanvitor.apps.roadc.web.bridge.modulebridge;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewSystemsHandler;
import com.lanvitor.android.jarvis.webview.bridge.model.JarvisWebviewData;
import com.lanvitor.android.jarvis.webview.bridge.util.NetUtil;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.apps.roadc.R;

import java.util.HashMap;
import java.util.Map;

public class InterceptPlayVideoHandler extends JarvisWebviewSystemsHandler {
    private static final String RESULT = "result";

    /**
     * Only the positive button sets this, and it lasts as long as this instance;
     * ModuleHandlerBridge keeps one instance per bridge, so the approval holds for that bridge's
     * later calls.
     */
    private boolean isAllowedPlayVideo = false;

    @Override
    public void dealEvent(JarvisWebviewFragment fragment, JarvisWebviewData<Map, Map> data) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        boolean isWiFi = NetUtil.getNetworkType(activity) == NetUtil.NetworkType.NETWORK_WIFI;
        Map<String, String> result = new HashMap<>(2);

        // In the dialog branch the result is set later from the button callbacks; dismissing with
        // back or a tap outside runs neither listener, so no result is sent.
        if (isWiFi || isAllowedPlayVideo) {
            result.put(RESULT, "0");
            data.setResult(result);
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.jarvis_webview_play_video_alert)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        result.put(RESULT, "1");
                        data.setResult(result);
                        dialog.dismiss();
                    })
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        result.put(RESULT, "0");
                        isAllowedPlayVideo = true;
                        data.setResult(result);
                        dialog.dismiss();
                    })
                    .show();
        }
    }
}
