package com.lanvitor.apps.roadc.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Whether the user has agreed to the privacy terms. Kept in the "alert" preferences, which
 * logging out does not clear.
 */
public class IntimacyUtils {
    private static final String PREFS = "alert";
    private static final String KEY_AGREE = "isAgree";

    public static boolean isAgree() {
        return SPUtils.getInstance(PREFS).getBoolean(KEY_AGREE, false);
    }

    public static void setAgree(boolean agree) {
        SPUtils.getInstance(PREFS).put(KEY_AGREE, agree);
    }
}
