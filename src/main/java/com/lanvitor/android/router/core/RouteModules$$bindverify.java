/*
 * Adds the entries ActivityMethodInfo.from returns for BindVerifyActivity, passing descriptors for
 * the int router id and an int "type".
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.mine.BindVerifyActivity;

import java.util.List;

class RouteModules$$bindverify extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, BindVerifyActivity.class, new MethodInfo.ParamInfo("__RouterId__", int.class, false), new MethodInfo.ParamInfo("type", int.class, true)));
    }
}
