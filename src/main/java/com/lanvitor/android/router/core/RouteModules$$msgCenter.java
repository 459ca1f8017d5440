/*
 * Adds the entries ActivityMethodInfo.from returns for MsgActivity, with no extra parameter
 * descriptors.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.msg.ui.MsgActivity;

import java.util.List;

class RouteModules$$msgCenter extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, MsgActivity.class));
    }
}
