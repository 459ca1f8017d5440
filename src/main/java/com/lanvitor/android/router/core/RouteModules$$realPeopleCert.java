/*
 * Adds one entry, "open". It passes a Context, the router id and "orderId" to
 * ComponentRouter.openFaceVerify.openFaceVerify.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.router.ComponentRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$realPeopleCert extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, ComponentRouter.openFaceVerify.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("orderId", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // A non-String orderId, such as a Long order number, throws ClassCastException
                // here, so the map must already hold it as text.
                com.lanvitor.apps.roadc.activity.router.ComponentRouter.openFaceVerify.openFaceVerify((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("orderId"));
                return void.class;
            }
        });
    }
}
