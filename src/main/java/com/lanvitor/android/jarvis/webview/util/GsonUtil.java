/*
 * One shared Gson with default settings, handed out to every caller.
 */
package com.lanvitor.android.jarvis.webview.util;

import com.google.gson.Gson;

public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
