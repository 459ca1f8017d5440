package com.lanvitor.watchdog.service.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanvitor.android.router.core.Router;
import com.lanvitor.watchdog.service.data.PluginInfo;

/**
 * A plugin that is only a router protocol (a web page, most often); clicking it opens the
 * protocol.
 */
public abstract class H5Plugin implements Plugin {

    private final PluginInfo mPluginInfo;

    protected H5Plugin(PluginInfo pluginInfo) {
        mPluginInfo = pluginInfo;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public PluginInfo getPlugininfo() {
        return mPluginInfo;
    }

    @Override
    public void onPluginClick(View view) {
        if (!TextUtils.isEmpty(mPluginInfo.getProtocol())) {
            Router.start(view.getContext(), mPluginInfo.getProtocol());
        }
    }
}
