/*
 * Registers the media picker's "open" route, which answers its caller itself: because it declares
 * __RouterId__, the router passes the callback's id (0 without one) and sends no answer of its
 * own.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.sdk.media.router.SelectMediaRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$selectMedia extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, SelectMediaRouter.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("supportPhoto", Integer.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // A supportPhoto of "1" from a query arrives here as Integer 1; when it is absent
                // it is null.
                com.lanvitor.android.sdk.media.router.SelectMediaRouter.open((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (Integer)params.get("supportPhoto"));
                return void.class;
            }
        });
    }
}
