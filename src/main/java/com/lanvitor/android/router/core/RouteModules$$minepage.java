/*
 * Adds one entry, "open". It passes a Context, the router id, "uid" and "authorId" to
 * ComponentRouter.openMinePage.openAuthorPage.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.router.ComponentRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$minepage extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, ComponentRouter.openMinePage.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("uid", String.class, false),
            new MethodInfo.ParamInfo("authorId", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // Both ids are read with plain casts. If the map lacks one, get returns null and
                // openAuthorPage still runs with that null; a numeric id under either key throws
                // ClassCastException.
                com.lanvitor.apps.roadc.activity.router.ComponentRouter.openMinePage.openAuthorPage((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("uid"), (String)params.get("authorId"));
                return void.class;
            }
        });
    }
}
