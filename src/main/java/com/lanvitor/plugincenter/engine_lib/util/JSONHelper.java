/*
 * One Gson with default settings serves every call. A Gson instance can be shared safely across
 * threads.
 */
package com.lanvitor.plugincenter.engine_lib.util;

import com.google.gson.Gson;

public class JSONHelper {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, java.lang.reflect.Type type) {
        return GSON.fromJson(json, type);
    }
}
