/*
 * Adds one entry, "newInstance". It ignores the map and returns the object
 * MsgBarFragment.newInstance produces, and it declares MsgBarFragment.class as its return type
 * instead of void.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.roadc.msg.ui.segment.MsgBarFragment;

import java.util.List;
import java.util.Map;

class RouteModules$$msgBarFragment extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.add(new MethodInfo(this, MsgBarFragment.class, false, MsgBarFragment.class, "newInstance", new MethodInfo.ParamInfo[]{
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                return com.lanvitor.apps.roadc.msg.ui.segment.MsgBarFragment.newInstance();
            }
        });
    }
}
