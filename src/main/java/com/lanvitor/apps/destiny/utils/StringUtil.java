package com.lanvitor.apps.destiny.utils;

public class StringUtil {

    /**
     * Null, empty or only white space.
     */
    public static boolean isEmptyIgnoreSpace(String text) {
        return text == null || text.trim().isEmpty();
    }
}
