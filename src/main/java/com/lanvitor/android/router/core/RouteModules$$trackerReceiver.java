/*
 * Adds four entries for TrackerRouterReceiver. "track" forwards a type id and an extra map.
 * "onPageCreate", "onPageStart" and "onPageEnd" each forward a page name and an Integer page type
 * to the static method of the same name. None reads a Context, so the map needs only these named
 * values.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.destiny.tracker.TrackerRouterReceiver;

import java.util.List;
import java.util.Map;

class RouteModules$$trackerReceiver extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        // "extMap" accepts any Map implementation, and an absent key reaches track as null.
        methods.add(new MethodInfo(this, TrackerRouterReceiver.class, false, void.class, "track", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("typeId", String.class, false),
            new MethodInfo.ParamInfo("extMap", Map.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                com.lanvitor.apps.destiny.tracker.TrackerRouterReceiver.track((String)params.get("typeId"), (Map)params.get("extMap"));
                return void.class;
            }
        });
        // The three page entries share one descriptor shape. "pageType" is a boxed Integer, so a
        // Long or a String there throws ClassCastException.
        methods.add(new MethodInfo(this, TrackerRouterReceiver.class, false, void.class, "onPageCreate", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("page", String.class, false),
            new MethodInfo.ParamInfo("pageType", Integer.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                com.lanvitor.apps.destiny.tracker.TrackerRouterReceiver.onPageCreate((String)params.get("page"), (Integer)params.get("pageType"));
                return void.class;
            }
        });
        methods.add(new MethodInfo(this, TrackerRouterReceiver.class, false, void.class, "onPageStart", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("page", String.class, false),
            new MethodInfo.ParamInfo("pageType", Integer.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // Each call is independent; nothing here makes onPageStart follow onPageCreate, or
                // onPageEnd follow onPageStart.
                com.lanvitor.apps.destiny.tracker.TrackerRouterReceiver.onPageStart((String)params.get("page"), (Integer)params.get("pageType"));
                return void.class;
            }
        });
        methods.add(new MethodInfo(this, TrackerRouterReceiver.class, false, void.class, "onPageEnd", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("page", String.class, false),
            new MethodInfo.ParamInfo("pageType", Integer.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                com.lanvitor.apps.destiny.tracker.TrackerRouterReceiver.onPageEnd((String)params.get("page"), (Integer)params.get("pageType"));
                return void.class;
            }
        });
    }
}
