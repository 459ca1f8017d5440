/*
 * Adds four entries that forward logging data to static HybridLogReceiver methods: "push" goes to
 * pushLog, "pop" to popLog, "callBack" to callBackLog and "console" to consoleLog. None of them
 * reads a Context under the null key, so these entries work from a map that holds only the named
 * values. Each returns the void.class token, which matches the void return type registered for it.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.appcenter.hybridplugin.HybridLogReceiver;

import java.util.List;
import java.util.Map;

class RouteModules$$hybridLog extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        // "push" takes six values. "containerCall" is the only one that is not a String and must
        // be held as a Boolean, while "extra" is the one descriptor flagged true.
        methods.add(new MethodInfo(this, HybridLogReceiver.class, false, void.class, "push", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("callId", String.class, false),
            new MethodInfo.ParamInfo("source", String.class, false),
            new MethodInfo.ParamInfo("params", String.class, false),
            new MethodInfo.ParamInfo("protocol", String.class, false),
            new MethodInfo.ParamInfo("extra", String.class, true),
            new MethodInfo.ParamInfo("containerCall", Boolean.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The map argument is itself named params. Its "params" key is a separate String
                // value, read like the others.
                com.lanvitor.android.appcenter.hybridplugin.HybridLogReceiver.pushLog((String)params.get("callId"), (String)params.get("source"), (String)params.get("params"), (String)params.get("protocol"), (String)params.get("extra"), (Boolean)params.get("containerCall"));
                return void.class;
            }
        });
        // "pop" has no descriptors and its invoke ignores the map contents entirely.
        methods.add(new MethodInfo(this, HybridLogReceiver.class, false, void.class, "pop", new MethodInfo.ParamInfo[]{
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                com.lanvitor.android.appcenter.hybridplugin.HybridLogReceiver.popLog();
                return void.class;
            }
        });
        methods.add(new MethodInfo(this, HybridLogReceiver.class, false, void.class, "callBack", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("callId", String.class, false),
            new MethodInfo.ParamInfo("source", String.class, false),
            new MethodInfo.ParamInfo("params", String.class, false),
            new MethodInfo.ParamInfo("extra", String.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                com.lanvitor.android.appcenter.hybridplugin.HybridLogReceiver.callBackLog((String)params.get("callId"), (String)params.get("source"), (String)params.get("params"), (String)params.get("extra"));
                return void.class;
            }
        });
        // "console" takes lineNumber as a String, so an Integer such as 12 under that key throws
        // ClassCastException at the cast.
        methods.add(new MethodInfo(this, HybridLogReceiver.class, false, void.class, "console", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("tag", String.class, false),
            new MethodInfo.ParamInfo("msg", String.class, false),
            new MethodInfo.ParamInfo("sourceFile", String.class, false),
            new MethodInfo.ParamInfo("lineNumber", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                com.lanvitor.android.appcenter.hybridplugin.HybridLogReceiver.consoleLog((String)params.get("tag"), (String)params.get("msg"), (String)params.get("sourceFile"), (String)params.get("lineNumber"));
                return void.class;
            }
        });
    }
}
