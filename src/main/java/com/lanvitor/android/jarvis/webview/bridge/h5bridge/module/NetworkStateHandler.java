/*
 * Answers the page's device query. It builds a map with the OS name "Android", the release
 * version, the device model and a network code, and stores that map as the result on the webview
 * data. Nothing happens when the fragment has no activity.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.module;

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
 * 网络状态和型号query处理
 */
class NetworkStateHandler extends JarvisWebviewSystemsHandler {

    private static final String SYSTEM_NAME = "systemName";
    private static final String SYSTEM_VERSION = "systemVersion";
    private static final String MODEL = "model";
    private static final String NET_WORK = "network";

    @Override
    public void dealEvent(JarvisWebviewFragment jarvisWebviewFragment, JarvisWebviewData<Map, Map> webviewData) {
        FragmentActivity activity = jarvisWebviewFragment.getActivity();
        if (activity == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put(SYSTEM_NAME, "Android");
        result.put(SYSTEM_VERSION, Build.VERSION.RELEASE);
        result.put(MODEL, Build.MODEL);
        // The code is sent as a string, so Wi-Fi gives "1".
        result.put(NET_WORK, String.valueOf(getNetworkState(activity)));
        webviewData.setResult(result);
    }


    /**
     * Maps the NetUtil type to a code: unknown gives 0, Wi-Fi 1, 2G/3G/4G 2, Ethernet 4, and no
     * network or any other type -1. The value 3 is never returned.
     */
    public static int getNetworkState(Context context) {
        NetUtil.NetworkType networkType = NetUtil.getNetworkType(context);
        if (networkType == NetUtil.NetworkType.NETWORK_UNKNOWN) {
            return 0;
        } else if (networkType == NetUtil.NetworkType.NETWORK_WIFI) {
            return 1;
        } else if (networkType == NetUtil.NetworkType.NETWORK_4G || networkType == NetUtil.NetworkType.NETWORK_3G || networkType == NetUtil.NetworkType.NETWORK_2G) {
            return 2;
        } else if (networkType == NetUtil.NetworkType.NETWORK_ETHERNET) {
            return 4;
        } else if (networkType == NetUtil.NetworkType.NETWORK_NO) {
            return -1;
        }
        return -1;
    }
}
