/*
 * Reads the install channel from the UMENG_CHANNEL meta-data in the app manifest and bundles it
 * with an spm string into a map for a router callback. getChannelInfo is the entry point: it gets
 * both values through the shared instance and hands the map to Router.invokeCallback with the
 * caller's id.
 */
package com.lanvitor.apps.roadc.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.Global;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取渠道 channel 与 spm
 */
public class SpmHelper {

    /**
     * 单例
     */
    private static volatile SpmHelper INSTANCE;

    /**
     * Double-checked locking on the volatile field creates the instance at most once, even when
     * several threads call this at the same time.
     */
    public static SpmHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (SpmHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SpmHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取channel ,如果 获取不到默认  zhi2-xiao1-_appstore-1598865587911
     */
    public String getChannel() {
        // Starts from a fixed default, which is kept when the meta-data value is empty. Any
        // exception, such as missing meta-data or a non-String value failing the cast, also leads
        // to the default.
        String channel = "zhi2-xiao1-_appstore-1598865587911";
        try {
            ApplicationInfo info = Global.getInstance().getPackageManager()
                    .getApplicationInfo(Global.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            Object object = info.metaData.get("UMENG_CHANNEL");
            if (!TextUtils.isEmpty((String) object)) {
                channel = (String) object;
            }
        } catch (Exception e) {
            channel = "zhi2-xiao1-_appstore-1598865587911";
        }
        return channel;
    }

    /**
     * 获取SPM
     */
    public String getSpm() {

        String spm = "LocalSpmCenter.INSTENCE.getSpmByChannel(channel)";
        String channel = getChannel();
        Log.e("SPM", "初始化成功-->" + " " + channel + ":" + "LocalSpmCenter.INSTENCE.getSpmByChannel(channel)");
        return spm;
    }

    public static void getChannelInfo(int callBackId) {
        String channel = SpmHelper.getInstance().getChannel();
        String spm = SpmHelper.getInstance().getSpm();
        Map<String, Object> data = new HashMap<>();
        data.put("channel", channel);
        data.put("spm", spm);
        Router.invokeCallback(callBackId, data);
    }
}
