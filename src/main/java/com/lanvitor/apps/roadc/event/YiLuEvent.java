/*
 * Public entry point that passes events, with or without extra fields, straight to
 * YiLuEventTracker.onEvent.
 */
package com.lanvitor.apps.roadc.event;

import java.util.Map;

public class YiLuEvent {

    public static void onEvent(String eventName) {
        YiLuEventTracker.onEvent(eventName, null);
    }

    public static void onEvent(String eventName, Map<String, String> args) {
        YiLuEventTracker.onEvent(eventName, args);
    }
}
