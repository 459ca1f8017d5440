/*
 * Static entry points for event and page tracking. Events go to Tracker, and page lifecycle calls
 * go to one shared TrackerProxy. A null page type defaults to native, and any exception is printed
 * rather than thrown.
 */
package com.lanvitor.apps.destiny.tracker;

import androidx.annotation.Nullable;

import com.lanvitor.apps.destiny.tracker.tracker_type.TrackerProxy;

import java.util.Map;

public class TrackerRouterReceiver {
    /**
     * One proxy for the whole process, shared by all page callbacks.
     */
    private static TrackerProxy trackerProxy = new TrackerProxy();

    @SuppressWarnings("unused")
    public static void track(String eventId, Map<String, String> attributes) {
        // No catch here; Tracker.track catches its own exceptions.
        Tracker.getInstance().track(eventId, attributes);
    }

    @SuppressWarnings("unused")
    public static void onPageCreate(String pageName, @Nullable Integer pageType) {
        try {
            if (pageType == null) {
                // A null type becomes PAGE_TYPE_NATIVE (1), as in onPageStart and onPageEnd.
                pageType = Tracker.PAGE_TYPE_NATIVE;
            }
            trackerProxy.onPageCreate(pageName, pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public static void onPageStart(String pageName, @Tracker.TrackPageType @Nullable Integer pageType) {
        try {
            if (pageType == null) {
                pageType = Tracker.PAGE_TYPE_NATIVE;
            }
            trackerProxy.onPageStart(pageName, pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressWarnings("unused")
    public static void onPageEnd(String pageName, @Nullable Integer pageType) {
        try {
            if (pageType == null) {
                pageType = Tracker.PAGE_TYPE_NATIVE;
            }
            trackerProxy.onPageEnd(pageName, pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
