package com.lanvitor.apps.roadc.utils.umeng;

import com.umeng.analytics.MobclickAgent;

/**
 * Tells Umeng analytics which user is signed in.
 */
public class UMengUtils {

    public static void onProfileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }
}
