/*
 * Adds one entry, "open". It passes a Context, the router id and three strings (shop name, address
 * and location) to ComponentRouter.openMapRoute.openMap.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.router.ComponentRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$map extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, ComponentRouter.openMapRoute.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("shopName", String.class, false),
            new MethodInfo.ParamInfo("address", String.class, false),
            new MethodInfo.ParamInfo("location", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // "location" is read as a single String, not as separate coordinates, so whatever
                // form openMap expects must already be encoded in that one value.
                com.lanvitor.apps.roadc.activity.router.ComponentRouter.openMapRoute.openMap((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("shopName"), (String)params.get("address"), (String)params.get("location"));
                return void.class;
            }
        });
    }
}
