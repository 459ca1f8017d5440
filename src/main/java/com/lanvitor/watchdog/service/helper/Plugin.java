package com.lanvitor.watchdog.service.helper;

import android.content.Context;
import android.view.View;

import com.lanvitor.watchdog.service.data.PluginInfo;

/**
 * A debug plugin of the plugin center: made when registered, shown in the plugin menu with its
 * info, and clicked there.
 */
public interface Plugin {
    void onCreate(Context context);

    void onDestroy();

    PluginInfo getPlugininfo();

    void onPluginClick(View view);
}
