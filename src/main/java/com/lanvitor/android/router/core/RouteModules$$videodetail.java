/*
 * Adds one entry, "open.present". It reads a Context, the router id, a "video" map and seven
 * further values, and passes them to ComponentRouter.openVideoRoute.openvideo.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.router.ComponentRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$videodetail extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        // "currentIndex", "video_type" and "fromType" are declared int.class but read with Integer
        // casts, so a missing key gives null from the cast, not 0.
        methods.add(new MethodInfo(this, ComponentRouter.openVideoRoute.class, false, void.class, "open.present", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("video", Map.class, false),
            new MethodInfo.ParamInfo("content_card", String.class, false),
            new MethodInfo.ParamInfo("currentIndex", int.class, false),
            new MethodInfo.ParamInfo("video_type", int.class, false),
            new MethodInfo.ParamInfo("fromType", int.class, false),
            new MethodInfo.ParamInfo("path", String.class, false),
            new MethodInfo.ParamInfo("keyword", String.class, false),
            new MethodInfo.ParamInfo("category_id", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The values are passed by position. "path", "keyword" and "category_id" are all
                // Strings, so swapping two of them compiles but sends each value to the wrong
                // parameter.
                ComponentRouter.openVideoRoute.openvideo((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (Map)params.get("video"), (String)params.get("content_card"), (Integer)params.get("currentIndex"), (Integer)params.get("video_type"), (Integer)params.get("fromType"), (String)params.get("path"), (String)params.get("keyword"), (String)params.get("category_id"));
                return void.class;
            }
        });
    }
}
