/*
 * Answers a page's device-info request with the OS name, OS release, device model and a numeric
 * network state, all as strings.
 */
package com.lanvitor.apps.roadc.web.bridge.modulebridge;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewSystemsHandler;
import com.lanvitor.android.jarvis.webview.bridge.model.JarvisWebviewData;
import com.lanvitor.android.jarvis.webview.bridge.util.NetUtil;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取网络状态信息
 */
public class NetworkStateHandler extends JarvisWebviewSystemsHandler {

    private static final String NET_WORK = "network";
    private static final String SYSTEM_NAME = "systemName";
    private static final String SYSTEM_VERSION = "systemVersion";
    private static final String MODEL = "model";

    @Override
    public void dealEvent(JarvisWebviewFragment fragment, JarvisWebviewData<Map, Map> data) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            // Without an activity no result is set.
            return;
        }
        Map<String, String> result = new HashMap<>();
        result.put(SYSTEM_NAME, "Android");
        result.put(SYSTEM_VERSION, Build.VERSION.RELEASE);
        result.put(MODEL, Build.MODEL);
        // The code is sent as text, e.g. Wi-Fi gives "1".
        result.put(NET_WORK, String.valueOf(getNetworkState(activity)));
        data.setResult(result);
    }

    /**
     * 获取当前联网状态
     *
     * @return 状态值<br>
     */
    public static int getNetworkState(Context context) {
        // Mapping: unknown 0, Wi-Fi 1, 2G/3G/4G 2, Ethernet 4, no network -1; any other type also
        // falls through to -1. It is static so it can be called without a handler instance.
        NetUtil.NetworkType type = NetUtil.getNetworkType(context);
        if (type == NetUtil.NetworkType.NETWORK_UNKNOWN) {
            return 0;
        } else if (type == NetUtil.NetworkType.NETWORK_WIFI) {
            return 1;
        } else if (type == NetUtil.NetworkType.NETWORK_4G || type == NetUtil.NetworkType.NETWORK_3G
                || type == NetUtil.NetworkType.NETWORK_2G) {// 手机网络
            return 2;
        } else if (type == NetUtil.NetworkType.NETWORK_NO) {
            return -1;
        } else if (type == NetUtil.NetworkType.NETWORK_ETHERNET) {
            return 4;
        }
        return -1;
    }
}
