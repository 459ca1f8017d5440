/*
 * Plugin entry point for a host plugin framework: it records that it has been created, describes
 * itself through PluginInfo, and opens HybridPluginActivity when its entry view is clicked.
 * isInit, set only in onCreate, is the flag HybridLogReceiver checks before logging anything.
 */
package com.lanvitor.android.appcenter.hybridplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvitor.android.appcenter.hybridplugin.ui.HybridPluginActivity;
import com.lanvitor.watchdog.service.data.PluginInfo;
import com.lanvitor.watchdog.service.helper.Plugin;

/**
 * Hybrid 调试入口
 */
public class HybridPlugin implements Plugin {

    /**
     * volatile makes the instance published by the double-checked lock in getInstance visible
     * fully constructed to other threads.
     */
    private static volatile HybridPlugin INSTANCE;
    /**
     * Set only by onCreate and never reset to false.
     */
    private boolean isInit;

    private HybridPlugin() {

    }

    public static HybridPlugin getInstance() {
        if (INSTANCE == null) {
            synchronized (HybridPlugin.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HybridPlugin();
                }
            }
        }

        return INSTANCE;
    }


    public boolean isInit() {
        return isInit;
    }

    /**
     * 创建插件
     */
    @Override
    public void onCreate(Context context) {
        isInit = true;
    }

    /**
     * 获取插件信息
     */
    @Override
    public PluginInfo getPlugininfo() {
        // Builds fixed metadata on every call; what each argument means is defined by PluginInfo.
        return new PluginInfo("Hybrid日志",
                "调试工具",
                "Hybrid日志",
                "jdoe",
                "1.0",
                "https://assets.example/plugin/plugin_logger.png",
                "");
    }

    /**
     * 插件入口
     */
    @Override
    public void onPluginClick(View entryView) {
        if (entryView == null) {
            return;
        }

        // The clicked view's context is used to launch the activity.
        Context context = entryView.getContext();
        startHybridPluginActivity(context);
    }

    private void startHybridPluginActivity(Context context) {
        if (context == null) {
            return;
        }


        Intent intent = HybridPluginActivity.newIntent(context);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // Android throws an exception.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Does nothing: isInit stays true and the logs stay in HybridLogStack.
     */
    @Override
    public void onDestroy() {

    }
}
