/*
 * Adds one entry, "open". It declares no parameters and calls LoginReceiver.logout with the
 * Context stored under the null key.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.newlogin.LoginReceiver;

import java.util.List;
import java.util.Map;

class RouteModules$$logout extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, LoginReceiver.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The empty descriptor array does not remove the need for that Context entry in
                // the map.
                com.lanvitor.apps.roadc.newlogin.LoginReceiver.logout((android.content.Context)params.get(null));
                return void.class;
            }
        });
    }
}
