/*
 * Adds three parameterless entries for MsgRouteReceiver: "register", "unregister" and
 * "getUnreadMsgCount". None of them reads the map, so no Context is needed.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.msg.MsgRouteReceiver;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

class RouteModules$$msgReceiver extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, MsgRouteReceiver.class, false, void.class, "register", new MethodInfo.ParamInfo[]{
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                MsgRouteReceiver.register();
                return void.class;
            }
        });
        // This is the only entry here with Observable.class as its return type. It passes back
        // what unregister returns, so callers get that object rather than the void.class token.
        methods.add(new MethodInfo(this, MsgRouteReceiver.class, false, Observable.class, "unregister", new MethodInfo.ParamInfo[]{
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                return MsgRouteReceiver.unregister();
            }
        });
        methods.add(new MethodInfo(this, MsgRouteReceiver.class, false, void.class, "getUnreadMsgCount", new MethodInfo.ParamInfo[]{
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // Whatever getUnreadMsgCount produces is not passed back, because the entry is
                // registered as void.
                MsgRouteReceiver.getUnreadMsgCount();
                return void.class;
            }
        });
    }
}
