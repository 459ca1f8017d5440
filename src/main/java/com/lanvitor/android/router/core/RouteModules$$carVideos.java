/*
 * Adds the entries ActivityMethodInfo.from returns for VideoActivity. It then adds a "start" entry
 * that passes a Context, the router id and a "videos" string to VideoActivity.START.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.videoplayer.VideoActivity;

import java.util.List;
import java.util.Map;

class RouteModules$$carVideos extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, VideoActivity.class));
        // Because this entry is added after the addAll above, it sits behind the activity entries
        // in the list.
        methods.add(new MethodInfo(this, VideoActivity.class, false, void.class, "start", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("videos", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                com.lanvitor.videoplayer.VideoActivity.START((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("videos"));
                return void.class;
            }
        });
    }
}
