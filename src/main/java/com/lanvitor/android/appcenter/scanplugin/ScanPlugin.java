/*
 * Registers the scanner as a plugin: onCreate keeps the Context, and onPluginClick opens
 * ScanActivity with a callback that routes the scanned text through Router. getInstance hands out
 * a single shared instance, created lazily under double-checked locking.
 */
package com.lanvitor.android.appcenter.scanplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanvitor.android.router.core.Router;
import com.lanvitor.watchdog.service.data.PluginInfo;
import com.lanvitor.watchdog.service.helper.Plugin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 扫一扫插件
 */

public class ScanPlugin implements Plugin{

    /**
     * Set only by onCreate and dereferenced by onPluginClick, so onCreate must run first.
     */
    private Context mContext;
    private static volatile ScanPlugin INSTANCE;

    public static ScanPlugin getInstance() {
        if(INSTANCE == null) {
            synchronized (ScanPlugin.class) {
                if(INSTANCE == null) {
                    INSTANCE = new ScanPlugin();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(Context context) {
        mContext = context;
    }

    @Override
    public PluginInfo getPlugininfo() {
        return new PluginInfo(
                "扫一扫",
                "调试工具",
                "安卓扫一扫插件",
                "pluginDev",
                null,
                "https://assets.example/assets/sccimg/tgcb/plugin/plugin_scan.png",
                null);
    }

    @Override
    public void onPluginClick(View view) {
        Intent intent = ScanActivity.newIntent(mContext, new OnScanConfig() {
            @Override
            public void onScanResult(Context context, String result) {
                // Empty results are dropped. Text starting with http, which includes https, is
                // wrapped as the app's web view route with the URL percent-encoded, so characters
                // such as colon, slash, question mark and equals survive as one query value.
                if(TextUtils.isEmpty(result)){
                    return;
                }
                if (result.startsWith("http")) {
                    try {
                        result = "app://open/webv?url=" + URLEncoder.encode(result, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The Context here is the one ScanActivity passes, not mContext; parse or
                    // routing failures are only printed.
                    Router.start(context, Router.getProtocolParser().parse(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroy() {

    }
}
