package com.lanvitor.android.jarvis.webview.navigation.util;

import com.lanvitor.android.jarvis.webview.navigation.R;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * The id of the drawable of that name, or 0 when there is none.
     */
    public static int getResourceIdFromString(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
            return 0;
        }
    }
}
