/*
 * Adds one method entry, "log", to the list given to onAddMethods. Its invoke reads four named
 * values from the call map, casts each one and passes them to BTLhelper.sendLog. It then returns
 * the void.class token, which matches the void return type registered for the entry.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.utils.BTLhelper;

import java.util.List;
import java.util.Map;

class RouteModules$$BTLog extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, BTLhelper.class, false, void.class, "log", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("tag", String.class, false),
            new MethodInfo.ParamInfo("module", String.class, false),
            new MethodInfo.ParamInfo("msg", String.class, false),
            new MethodInfo.ParamInfo("useCustomTag", Boolean.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // No Context is read here. A value of the wrong type under any key, such as a
                // Boolean under "msg", throws ClassCastException at its cast before sendLog runs.
                BTLhelper.sendLog((String)params.get("tag"), (String)params.get("module"), (String)params.get("msg"), (Boolean)params.get("useCustomTag"));
                return void.class;
            }
        });
    }
}
