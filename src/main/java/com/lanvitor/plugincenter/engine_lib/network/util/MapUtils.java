/*
 * Treats a null map the same as a map with no entries.
 */
package com.lanvitor.plugincenter.engine_lib.network.util;

import java.util.Map;

public class MapUtils {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
