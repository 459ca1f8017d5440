/*
 * Adds the entries ActivityMethodInfo.from returns for LoginTempActivty, with no extra parameter
 * descriptors.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.newlogin.ui.LoginTempActivty;

import java.util.List;

class RouteModules$$login extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, LoginTempActivty.class));
    }
}
