/*
 * Each reader looks up key and converts what it finds. It falls back to defValue when the map, the
 * key or a usable value is missing.
 */
package com.lanvitor.android.webview.helper.utils;

import java.util.Map;

/**
 * Reads values of a page's JSON payload, where numbers may come as Double or as String.
 */
public class MapUtil {

    public static int optInt(Map map, String key, int defValue) {
        Object value = map == null ? null : map.get(key);
        // Any Number is truncated, so 2.9 gives 2.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // The string is parsed as a double and then truncated, so " 12.7 " gives 12 and
                // "abc" gives defValue.
                return (int) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static String optString(Map map, String key, String defValue) {
        Object value = map == null ? null : map.get(key);
        if (value == null) {
            return defValue;
        }
        // Whole-number doubles drop their fraction, so 3.0 gives "3" while 3.5 stays "3.5".
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }
}
