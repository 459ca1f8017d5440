/*
 * Adds one entry, "share". It passes a Context, the router id and four strings (title, url,
 * subtitle and image) to ComponentRouter.openWXShare.openWXShare.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.router.ComponentRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$wechat extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, ComponentRouter.openWXShare.class, false, void.class, "share", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("title", String.class, false),
            new MethodInfo.ParamInfo("url", String.class, false),
            new MethodInfo.ParamInfo("subTitle", String.class, false),
            new MethodInfo.ParamInfo("img", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The four strings are passed by position. Since all of them are Strings, swapping
                // "url" and "img" here would still compile but send each value to the other slot.
                com.lanvitor.apps.roadc.activity.router.ComponentRouter.openWXShare.openWXShare((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("title"), (String)params.get("url"), (String)params.get("subTitle"), (String)params.get("img"));
                return void.class;
            }
        });
    }
}
