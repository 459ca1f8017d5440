/*
 * Adds one entry, "open". It reads a user id and six further values from the call map and passes
 * them, together with a Context, to ExposureRouteReceiver.uploadData.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.exposure.ExposureRouteReceiver;

import java.util.List;
import java.util.Map;

class RouteModules$$exposure extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        // The three numeric fields are declared Integer.class and read with Integer casts, so an
        // absent key yields null. A Long or a String under "obSeq", for example, throws
        // ClassCastException in invoke.
        methods.add(new MethodInfo(this, ExposureRouteReceiver.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("userId", String.class, false),
            new MethodInfo.ParamInfo("behavType", Integer.class, true),
            new MethodInfo.ParamInfo("obType", Integer.class, true),
            new MethodInfo.ParamInfo("obId", String.class, true),
            new MethodInfo.ParamInfo("obSeq", Integer.class, true),
            new MethodInfo.ParamInfo("requestId", String.class, true),
            new MethodInfo.ParamInfo("bizcode", String.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                com.lanvitor.android.exposure.ExposureRouteReceiver.uploadData((android.content.Context)params.get(null), (String)params.get("userId"), (Integer)params.get("behavType"), (Integer)params.get("obType"), (String)params.get("obId"), (Integer)params.get("obSeq"), (String)params.get("requestId"), (String)params.get("bizcode"));
                return void.class;
            }
        });
    }
}
