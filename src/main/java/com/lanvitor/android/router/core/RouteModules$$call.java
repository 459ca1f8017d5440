/*
 * Adds one entry, "open". It passes a Context taken from the null key, the router id and a phone
 * string to ComponentRouter.openCallRoute.openCall.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.router.ComponentRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$call extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, ComponentRouter.openCallRoute.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("phone", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The registered name "open" and the invoked method openCall differ. This line
                // alone ties them together, so a rename of openCall only has to change here.
                com.lanvitor.apps.roadc.activity.router.ComponentRouter.openCallRoute.openCall((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("phone"));
                return void.class;
            }
        });
    }
}
