/*
 * Adds the entries ActivityMethodInfo.from returns for PlayActivity. It then adds a "start" entry
 * that passes a Context, the router id and a "video" string to PlayActivity.CHECK_WIFI.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.videoplayer.PlayActivity;

import java.util.List;
import java.util.Map;

class RouteModules$$videoPlayer extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, PlayActivity.class));
        methods.add(new MethodInfo(this, PlayActivity.class, false, void.class, "start", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("video", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The registered name "start" is tied to PlayActivity.CHECK_WIFI only by this
                // line.
                com.lanvitor.videoplayer.PlayActivity.CHECK_WIFI((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("video"));
                return void.class;
            }
        });
    }
}
