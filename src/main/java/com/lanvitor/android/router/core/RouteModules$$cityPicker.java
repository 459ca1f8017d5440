/*
 * Adds the entries ActivityMethodInfo.from returns for CityAreaActivity, passing descriptors for
 * the int router id and a String "city".
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.detail.CityAreaActivity;

import java.util.List;

class RouteModules$$cityPicker extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, CityAreaActivity.class, new MethodInfo.ParamInfo("__RouterId__", int.class, false), new MethodInfo.ParamInfo("city", String.class, true)));
    }
}
