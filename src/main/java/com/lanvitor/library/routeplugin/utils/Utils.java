package com.lanvitor.library.routeplugin.utils;

public class Utils {

    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
