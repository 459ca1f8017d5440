/*
 * Adds two entries for WebViewContainer.JarvisCompatPage. "open" passes a Context, the router id
 * and nine page options to openWebViewActivity. "open_external" passes a Context, the router id
 * and a url to openExternalWeb.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.web.WebViewContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RouteModules$$webv extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        // "refreshEnable", "autoPlay" and "isShowNav" are declared Object.class and passed below
        // without a cast. A Boolean, a String such as "true" or a number therefore all reach
        // openWebViewActivity unchanged.
        methods.add(new MethodInfo(this, WebViewContainer.JarvisCompatPage.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("url", String.class, true),
            new MethodInfo.ParamInfo("nav", HashMap.class, true),
            new MethodInfo.ParamInfo("data", Map.class, true),
            new MethodInfo.ParamInfo("bundleName", String.class, true),
            new MethodInfo.ParamInfo("refreshEnable", Object.class, true),
            new MethodInfo.ParamInfo("refreshProtocol", String.class, true),
            new MethodInfo.ParamInfo("autoPlay", Object.class, true),
            new MethodInfo.ParamInfo("isShowNav", Object.class, true),
            new MethodInfo.ParamInfo("notificationNames", List.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // "nav" is still cast to HashMap, so a map of another class under that key throws
                // ClassCastException, while "data" accepts any Map.
                com.lanvitor.apps.roadc.web.WebViewContainer.JarvisCompatPage.openWebViewActivity((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("url"), (HashMap)params.get("nav"), (Map)params.get("data"), (String)params.get("bundleName"), params.get("refreshEnable"), (String)params.get("refreshProtocol"), params.get("autoPlay"), params.get("isShowNav"), (List)params.get("notificationNames"));
                return void.class;
            }
        });
        // This entry reads only the Context, the router id and "url"; any other options in the map
        // are ignored.
        methods.add(new MethodInfo(this, WebViewContainer.JarvisCompatPage.class, false, void.class, "open_external", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("url", String.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                com.lanvitor.apps.roadc.web.WebViewContainer.JarvisCompatPage.openExternalWeb((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("url"));
                return void.class;
            }
        });
    }
}
