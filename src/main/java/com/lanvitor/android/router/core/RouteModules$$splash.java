package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.activity.SplashActivity;

import java.util.List;

class RouteModules$$splash extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        // "open" starts the launcher screen, as SchemeFilterActivity does when the app is not running.
        methods.addAll(ActivityMethodInfo.from(this, false, SplashActivity.class));
    }
}
