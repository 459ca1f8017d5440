/*
 * Declares a route module whose onAddMethods adds no entries.
 */
package com.lanvitor.android.router.core;

import java.util.List;

class RouteModules$$tracker extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
    }
}
