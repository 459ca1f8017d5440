/*
 * Adds one entry, "open". It passes a Context, a "url" string and the router id to
 * WebViewContainer.openWebvReceiver.open.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.web.WebViewContainer;

import java.util.List;
import java.util.Map;

class RouteModules$$oWebv extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, WebViewContainer.openWebvReceiver.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("url", String.class, false),
            new MethodInfo.ParamInfo("__RouterId__", int.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // Here the url comes before the router id, matching this descriptor order, while
                // most modules put the id first.
                com.lanvitor.apps.roadc.web.WebViewContainer.openWebvReceiver.open((android.content.Context)params.get(null), (String)params.get("url"), (Integer)params.get("__RouterId__"));
                return void.class;
            }
        });
    }
}
