package com.lanvitor.apps.roadc.utils.common;

/**
 * Text for views from values that may be missing.
 */
public class StringNullUtils {

    /** The value as text, or "" when it is null. */
    public static String getString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The value followed by its unit, or "--" when the value is null or empty. */
    public static String getString(Object value, String unit) {
        String text = getString(value);
        return text.isEmpty() ? "--" : text + unit;
    }

    /** A count as text, "0" when it is null or empty. */
    public static String getNum(Object value) {
        String text = getString(value);
        return text.isEmpty() ? "0" : text;
    }
}
