/*
 * Adds the entries ActivityMethodInfo.from returns for LoginPhoneActivity, with descriptors for
 * the int router id, a boxed Boolean "fromWXBindPhone" and a String "authCode".
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.newlogin.ui.LoginPhoneActivity;

import java.util.List;

class RouteModules$$phoneLogin extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, LoginPhoneActivity.class, new MethodInfo.ParamInfo("__RouterId__", int.class, false), new MethodInfo.ParamInfo("fromWXBindPhone", Boolean.class, true), new MethodInfo.ParamInfo("authCode", String.class, true)));
    }
}
