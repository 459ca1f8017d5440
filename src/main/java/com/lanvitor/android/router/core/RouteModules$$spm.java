/*
 * Adds one entry, "channel". It passes only the router id to SpmHelper.getChannelInfo, and no
 * Context is read.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.utils.SpmHelper;

import java.util.List;
import java.util.Map;

class RouteModules$$spm extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, SpmHelper.class, false, void.class, "channel", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // Whatever getChannelInfo returns is dropped, and the entry reports the void.class
                // token instead.
                com.lanvitor.apps.roadc.utils.SpmHelper.getChannelInfo((Integer)params.get("__RouterId__"));
                return void.class;
            }
        });
    }
}
