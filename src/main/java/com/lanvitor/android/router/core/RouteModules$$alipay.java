/*
 * Adds one entry, "open". Its invoke reads a Context stored under the null key, the router id and
 * an order string from the call map, and passes them to ComponentRouter.openAlipay.openPay.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.router.ComponentRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$alipay extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, ComponentRouter.openAlipay.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("orderInfo", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The Context comes from params.get(null), so the caller's map must be a kind that
                // accepts a null key and must hold the Context there.
                com.lanvitor.apps.roadc.activity.router.ComponentRouter.openAlipay.openPay((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("orderInfo"));
                return void.class;
            }
        });
    }
}
