/*
 * Adds one entry, "open". It declares no parameters and calls ScanPluginRoute.openScan with the
 * Context stored under the null key.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.appcenter.scanplugin.ScanPluginRoute;

import java.util.List;
import java.util.Map;

class RouteModules$$scanPlugin extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, ScanPluginRoute.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // That Context is the only value read from the map.
                com.lanvitor.android.appcenter.scanplugin.ScanPluginRoute.openScan((android.content.Context)params.get(null));
                return void.class;
            }
        });
    }
}
