/*
 * Adds one entry, "splash". It forwards a Context, the router id and four location strings from
 * the call map to AuthLoginReceiver.splash.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.newlogin.AuthLoginReceiver;

import java.util.List;
import java.util.Map;

class RouteModules$$authloginCenter extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, AuthLoginReceiver.class, false, void.class, "splash", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("cityCode", String.class, true),
            new MethodInfo.ParamInfo("cityName", String.class, true),
            new MethodInfo.ParamInfo("provinceCode", String.class, true),
            new MethodInfo.ParamInfo("provinceName", String.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The city and province values are read with plain casts. An absent key reaches
                // splash as null, while a non-String value, such as a number under "cityCode",
                // throws ClassCastException before the call.
                com.lanvitor.apps.roadc.newlogin.AuthLoginReceiver.splash((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("cityCode"), (String)params.get("cityName"), (String)params.get("provinceCode"), (String)params.get("provinceName"));
                return void.class;
            }
        });
    }
}
