/*
 * Registers three route methods under one module, each handing the Context and an optional
 * extra_data value to a static click handler of JarvisWebviewManager. None declares __RouterId__,
 * so the router itself answers a caller's callback, with an empty map, since each method returns
 * void.class.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.jarvis.webview.core.JarvisWebviewManager;

import java.util.List;
import java.util.Map;

/**
 * The default clicks of the web view navigation bar's #Back, #Close and #More buttons; extra_data
 * is what the bar was given as its router context.
 */
class RouteModules$$jarvisWebviewNavigation extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        // extra_data is optional and typed Object. When it is absent it stays out of the converted
        // map and the handler gets null; any other value passes conversion unchanged.
        methods.add(new MethodInfo(this, JarvisWebviewManager.class, false, void.class, "backOldClick", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("extra_data", Object.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                JarvisWebviewManager.backOldClick((android.content.Context)params.get(null), params.get("extra_data"));
                // void.class, not null, tells the router that the route ran; null would make start
                // return false.
                return void.class;
            }
        });
        methods.add(new MethodInfo(this, JarvisWebviewManager.class, false, void.class, "closeClick", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("extra_data", Object.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                JarvisWebviewManager.closeClick((android.content.Context)params.get(null), params.get("extra_data"));
                return void.class;
            }
        });
        methods.add(new MethodInfo(this, JarvisWebviewManager.class, false, void.class, "moreClick", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("extra_data", Object.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                JarvisWebviewManager.moreClick((android.content.Context)params.get(null), params.get("extra_data"));
                return void.class;
            }
        });
    }
}
