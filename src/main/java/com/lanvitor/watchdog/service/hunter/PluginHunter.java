/*
 * Fetches the list of dynamic plugins from a remote endpoint and hands it to a callback as
 * EmptyPlugin wrappers. A lazily created singleton keeps an AtomicBoolean that is set only after a
 * successful response. After that, calls return without a request or any callback. A failed
 * request leaves the flag clear, so a later call tries again.
 */
package com.lanvitor.watchdog.service.hunter;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanvitor.plugincenter.engine_lib.network.HttpRequest;
import com.lanvitor.plugincenter.engine_lib.network.callback.HttpCallback;
import com.lanvitor.watchdog.service.data.DynamicPluginDTO;
import com.lanvitor.watchdog.service.helper.EmptyPlugin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PluginHunter {
    private static final String HOST_NAME = "https://plugins.example/";

    private static PluginHunter instance;
    private static final String TAG = PluginHunter.class.getSimpleName();
    /**
     * Becomes true only in onSucceed and is never reset, so at most one success reaches any
     * callback.
     */
    private AtomicBoolean hasHunter = new AtomicBoolean(false);

    private PluginHunter() {
    }

    /**
     * The instance is created on first use, and the class lock guards its creation.
     */
    public static PluginHunter getInstance() {
        if (null == instance) {
            synchronized (PluginHunter.class) {
                if (null == instance) {
                    instance = new PluginHunter();
                }
            }
        }
        return instance;
    }

    public void getPlugins(final IGetPluginsCallback callback) {
        // Once a fetch has succeeded, the callback is not invoked at all, and only a warning is
        // logged.
        if (hasHunter.get()) {
            Log.w(TAG, "getPlugins has fetch so do nothing");
            return;
        }
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose, so the response can be parsed as a list of DynamicPluginDTO.
        Type type = new TypeToken<List<DynamicPluginDTO>>() {
        }.getType();
        HttpRequest.get()
                .url(HOST_NAME + "plugin/getPlugins")
                .build()
                .enqueue(type, new HttpCallback<List<DynamicPluginDTO>>() {
                    @Override
                    public void onSucceed(List<DynamicPluginDTO> obj) {
                        // The flag is set before the callback runs, so a getPlugins call made from
                        // inside onGetSuccess already returns early.
                        hasHunter.set(true);
                        callback.onGetSuccess(mappingPlugins(obj));
                    }

                    @Override
                    public void onFailed(String code, String des) {
                        callback.onGetFailed(code, des);
                    }
                });
    }

    /**
     * Null or empty input yields an empty list, never null. Otherwise each DTO is converted with
     * mapping() and wrapped in an EmptyPlugin, keeping the response order.
     */
    private List<EmptyPlugin> mappingPlugins(List<DynamicPluginDTO> dynamicPlugins){
        List<EmptyPlugin> result = new ArrayList<>();
        if (null != dynamicPlugins && !dynamicPlugins.isEmpty()){
            for (DynamicPluginDTO dpd : dynamicPlugins){
                result.add(new EmptyPlugin(dpd.mapping()));
            }
        }
        return result;
    }

}
