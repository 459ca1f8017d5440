/*
 * Registers the media upload route "open". Because it declares __RouterId__, the router hands it
 * the caller's callback id, 0 without one, and leaves every answer to the target.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.sdk.media.router.UploadMediaRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$uploadMedia extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, UploadMediaRouter.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("medias", String.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // A numeric medias becomes its text; a List or Map fails conversion, so the route
                // is not run.
                com.lanvitor.android.sdk.media.router.UploadMediaRouter.open((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("medias"));
                return void.class;
            }
        });
    }
}
