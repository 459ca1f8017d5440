/*
 * Adds the entries ActivityMethodInfo.from returns for BindShopActivity, passing descriptors for
 * the int router id and an int "type".
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.mine.BindShopActivity;

import java.util.List;

class RouteModules$$bindshop extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, BindShopActivity.class, new MethodInfo.ParamInfo("__RouterId__", int.class, false), new MethodInfo.ParamInfo("type", int.class, true)));
    }
}
