/*
 * Adds one entry, "open". It reads a Context, the router id and nine further values from the call
 * map, casts each to its declared type and passes them to
 * JarvisWebviewInitiator.JarvisActivityPage.openJarvisWebviewActivity.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.jarvis.webview.connectors.initiator.JarvisWebviewInitiator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RouteModules$$jarvisWebview extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        // "nav" is declared and cast as HashMap, so a map of another class, such as a TreeMap,
        // throws ClassCastException. "data" accepts any Map.
        methods.add(new MethodInfo(this, JarvisWebviewInitiator.JarvisActivityPage.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("url", String.class, true),
            new MethodInfo.ParamInfo("nav", HashMap.class, true),
            new MethodInfo.ParamInfo("data", Map.class, true),
            new MethodInfo.ParamInfo("h5PopGestureRecognizer", Boolean.class, true),
            new MethodInfo.ParamInfo("bundleName", String.class, true),
            new MethodInfo.ParamInfo("refreshEnable", Boolean.class, true),
            new MethodInfo.ParamInfo("refreshProtocol", String.class, true),
            new MethodInfo.ParamInfo("autoPlay", Boolean.class, true),
            new MethodInfo.ParamInfo("notificationNames", List.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The three Boolean options are cast, not converted, so a String "true" under
                // "autoPlay" fails on this line. The webv module declares such flags as Object
                // instead.
                JarvisWebviewInitiator.JarvisActivityPage.openJarvisWebviewActivity((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("url"), (HashMap)params.get("nav"), (Map)params.get("data"), (Boolean)params.get("h5PopGestureRecognizer"), (String)params.get("bundleName"), (Boolean)params.get("refreshEnable"), (String)params.get("refreshProtocol"), (Boolean)params.get("autoPlay"), (List)params.get("notificationNames"));
                return void.class;
            }
        });
    }
}
