/*
 * Adds one entry, "show". It passes a Context, the router id, "title", "text" and "buttonArr" to
 * AlertRouter.alert.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.sdk.morty.popup.AlertRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$su_alert extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, AlertRouter.class, false, void.class, "show", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("title", String.class, true),
            new MethodInfo.ParamInfo("text", String.class, true),
            new MethodInfo.ParamInfo("buttonArr", String[].class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // "buttonArr" must be held as a String array. A List of strings or a JSON text
                // fails the cast with ClassCastException, while an absent key passes null.
                com.lanvitor.android.sdk.morty.popup.AlertRouter.alert((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("title"), (String)params.get("text"), (String[])(String[])params.get("buttonArr"));
                return void.class;
            }
        });
    }
}
