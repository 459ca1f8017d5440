package com.lanvitor.apps.roadc.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus calls, all on the default bus.
 */
public class EventBusUtils {

    /** Registers once; a second call for the same subscriber is ignored. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
