package com.lanvitor.android.sdk.mobstat.lib;

import android.content.Context;

import com.lanvitor.android.sdk.dataupload.upload.UploadManager;
import com.lanvitor.android.sdk.mobstat.lib.entry.EventEntry;
import com.lanvitor.android.sdk.mobstat.lib.entry.PageEntry;

import org.json.JSONObject;

import java.util.Map;

/**
 * Event tracking: each event becomes an EventEntry for the current user, passes the interceptor
 * (which may change it, or drop it by returning null) and goes to the UploadManager.
 */
public class MobStat {

    public interface Interceptor {
        EventEntry onEvent(EventEntry e);

        PageEntry onPageEvent(PageEntry e);
    }

    private static volatile Interceptor sInterceptor;
    private static volatile String sUserId;
    private static String sPreEventId;

    /**
     * The app key names the app to the statistics server, which is not rebuilt here: events go to
     * the UploadManager stand-in.
     */
    public static void init(Context context, String appKey) {
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    /**
     * Returns the interceptor that was set before.
     */
    public static Interceptor setInterceptor(Interceptor interceptor) {
        Interceptor old = sInterceptor;
        sInterceptor = interceptor;
        return old;
    }

    public static void onEvent(String eventId, Map<String, String> attributes) {
        String attrs = attributes == null ? null : new JSONObject(attributes).toString();
        EventEntry entry;
        synchronized (MobStat.class) {
            entry = new EventEntry(eventId, sPreEventId, attrs, sUserId);
            sPreEventId = eventId;
        }
        Interceptor interceptor = sInterceptor;
        if (interceptor != null) {
            entry = interceptor.onEvent(entry);
        }
        if (entry != null) {
            UploadManager.submit(entry);
        }
    }

    private MobStat() {
    }
}
