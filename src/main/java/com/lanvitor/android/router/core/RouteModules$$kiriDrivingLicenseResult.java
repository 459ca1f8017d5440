/*
 * Adds one entry, "open", for DefaultCameraResultRouter.DrivingLicenseResult. Its invoke first
 * stores a value built from the whole map under "_AllParams_", then passes a Context, the router
 * id and that value to open.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.sdk.camera.plugin.result.DefaultCameraResultRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$kiriDrivingLicenseResult extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, DefaultCameraResultRouter.DrivingLicenseResult.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("_AllParams_", Map.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The put writes into the caller's map, so that map must be mutable; an
                // unmodifiable one throws UnsupportedOperationException. The put must also come
                // before the get below, or open would receive whatever the caller supplied under
                // that key.
                params.put("_AllParams_", Utils.allProtocolParams(params)); // 注入所有协议参数
                com.lanvitor.android.sdk.camera.plugin.result.DefaultCameraResultRouter.DrivingLicenseResult.open((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (Map)params.get("_AllParams_"));
                return void.class;
            }
        });
    }
}
