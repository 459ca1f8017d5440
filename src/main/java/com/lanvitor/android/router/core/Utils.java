package com.lanvitor.android.router.core;

import java.util.HashMap;
import java.util.Map;

final class Utils {

    private Utils() {
    }

    /**
     * All parameters that the caller sent, without the Context (null key) and the router's own
     * keys.
     */
    static Map<String, Object> allProtocolParams(Map<String, Object> params) {
        Map<String, Object> result = new HashMap<>(params);
        result.remove(null);
        result.remove(Router.ROUTER_ID);
        result.remove("_AllParams_");
        return result;
    }
}
