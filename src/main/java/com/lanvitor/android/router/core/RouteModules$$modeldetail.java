/*
 * Adds one entry, "open". It passes a Context, the router id and "mid" to
 * ComponentRouter.openModelDetail.openAuthorPage.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.router.ComponentRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$modeldetail extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, ComponentRouter.openModelDetail.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("mid", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // This call goes to the openAuthorPage on openModelDetail, not the one on
                // openMinePage. The enclosing nested class decides which one runs.
                com.lanvitor.apps.roadc.activity.router.ComponentRouter.openModelDetail.openAuthorPage((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("mid"));
                return void.class;
            }
        });
    }
}
