package com.lanvitor.apps.roadc.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Whether the user agreed to the privacy statement (IntimacyPopup asks on first start). Until then
 * the app starts no location or SDK work.
 */
public class IntimacyUtils {

    private static final String SP_NAME = "INTIMACY";
    private static final String KEY_AGREE = "IS_AGREE";

    public static boolean isAgree() {
        return SPUtils.getInstance(SP_NAME).getBoolean(KEY_AGREE, false);
    }

    public static void setAgree(boolean agree) {
        SPUtils.getInstance(SP_NAME).put(KEY_AGREE, agree);
    }
}
