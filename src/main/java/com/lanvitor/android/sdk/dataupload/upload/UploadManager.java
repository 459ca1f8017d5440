package com.lanvitor.android.sdk.dataupload.upload;

import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.lanvitor.android.sdk.dataupload.collect.CollectPlugin;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the data-upload service, which is not rebuilt: registered plugins are triggered,
 * and submitted records are logged and kept in a bounded in-memory queue instead of being sent.
 */
public class UploadManager {

    private static final String TAG = "UploadManager";
    private static final int MAX_PENDING = 500;

    private static final Map<String, CollectPlugin<?>> PLUGINS = new LinkedHashMap<>();
    private static final Deque<Object> PENDING = new ArrayDeque<>();

    /**
     * A plugin whose code is already registered is not triggered again.
     */
    public static <T> void register(CollectPlugin<T> plugin) {
        synchronized (PLUGINS) {
            if (PLUGINS.containsKey(plugin.pluginCode())) {
                return;
            }
            PLUGINS.put(plugin.pluginCode(), plugin);
        }
        plugin.onTriggered(Utils.getApp(), new CollectBehavior<T>());
    }

    public static void submit(Object data) {
        if (data == null) {
            return;
        }
        synchronized (PENDING) {
            if (PENDING.size() == MAX_PENDING) {
                PENDING.removeFirst();
            }
            PENDING.addLast(data);
        }
        Log.d(TAG, "submit: " + data);
    }

    private UploadManager() {
    }
}
