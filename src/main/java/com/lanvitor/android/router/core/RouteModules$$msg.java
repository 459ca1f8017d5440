/*
 * Adds the entries ActivityMethodInfo.from returns for MsgTypeActivity, with no extra parameter
 * descriptors.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.msg.ui.MsgTypeActivity;

import java.util.List;

class RouteModules$$msg extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, MsgTypeActivity.class));
    }
}
