/*
 * Adds the entries ActivityMethodInfo.from returns for VerifyCodeActivity, with descriptors for
 * "phone", "code" and a boxed Boolean "fromAlipayBindPhone". Unlike most modules, no router id
 * descriptor is passed.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.newlogin.ui.VerifyCodeActivity;

import java.util.List;

class RouteModules$$captchaLogin extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, VerifyCodeActivity.class, new MethodInfo.ParamInfo("phone", String.class, false), new MethodInfo.ParamInfo("code", String.class, false), new MethodInfo.ParamInfo("fromAlipayBindPhone", Boolean.class, true)));
    }
}
