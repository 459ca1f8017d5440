/*
 * Adds to the method list whatever ActivityMethodInfo.from returns for
 * SCSPermissionSettingActivity, with no extra parameter descriptors passed.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.scs.sdk.privacykit.SCSPermissionSettingActivity;

import java.util.List;

class RouteModules$$SCSPermissionSetting extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, SCSPermissionSettingActivity.class));
    }
}
