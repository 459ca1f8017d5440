package com.lanvitor.android.router.core;

import java.util.Map;

/**
 * The caller's answer channel of a route: the callee answers through {@link Router#invokeCallback(int, Map)}.
 */
public interface Callback {
    void onResult(Map<String, Object> result);
}
