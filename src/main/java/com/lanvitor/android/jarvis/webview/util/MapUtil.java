package com.lanvitor.android.jarvis.webview.util;

import java.util.Map;

public final class MapUtil {

    private MapUtil() {
    }

    /**
     * The value under key as a String, or defaultValue when the map or the value is null.
     */
    public static String optString(Map<?, ?> map, String key, String defaultValue) {
        Object value = map == null ? null : map.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * A Boolean, "true"/"false" or a number (0 is false) under key; defaultValue otherwise.
     */
    public static boolean optBoolean(Map<?, ?> map, String key, boolean defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if ("true".equals(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equals(value) || "0".equals(value)) {
            return false;
        }
        return defaultValue;
    }
}
