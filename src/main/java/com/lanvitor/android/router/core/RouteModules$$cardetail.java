/*
 * Adds the entries ActivityMethodInfo.from returns for ChooseResultPsActivity, with descriptors
 * for the int router id, an int "type" and a String "psid".
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.choose.ChooseResultPsActivity;

import java.util.List;

class RouteModules$$cardetail extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, ChooseResultPsActivity.class, new MethodInfo.ParamInfo("__RouterId__", int.class, false), new MethodInfo.ParamInfo("type", int.class, true), new MethodInfo.ParamInfo("psid", String.class, true)));
    }
}
