/*
 * Adds two entries that call AlipayCertify. "start" passes a Context, the router id, a certify id
 * and a uri to AlipayCertify.start. "callback" takes no parameters and calls
 * AlipayCertify.callback.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.sdk.alipay.certify.AlipayCertify;

import java.util.List;
import java.util.Map;

class RouteModules$$alipayUserCertify extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, AlipayCertify.class, false, void.class, "start", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("certifyId", String.class, false),
            new MethodInfo.ParamInfo("uri", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The arguments are read by key, not by position in the descriptor array, so the
                // order on this line has to follow the static method's signature.
                com.lanvitor.android.sdk.alipay.certify.AlipayCertify.start((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("certifyId"), (String)params.get("uri"));
                return void.class;
            }
        });
        // The empty descriptor array goes with an invoke that reads nothing from the map, so this
        // entry needs no Context entry.
        methods.add(new MethodInfo(this, AlipayCertify.class, false, void.class, "callback", new MethodInfo.ParamInfo[]{
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                com.lanvitor.android.sdk.alipay.certify.AlipayCertify.callback();
                return void.class;
            }
        });
    }
}
