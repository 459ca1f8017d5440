/*
 * Forwards click event ids to Umeng's MobclickAgent through one shared instance; each call counts
 * one occurrence of the id.
 */
package com.lanvitor.apps.roadc.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts the app's click events in Umeng analytics.
 */
public class MobUtils {
    private static final MobUtils INSTANCE = new MobUtils();

    public static MobUtils getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
