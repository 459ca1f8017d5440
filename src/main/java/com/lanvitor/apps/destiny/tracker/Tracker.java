/*
 * Sends analytics events through MobStat, adding the SPM code, first visit time and UDID from
 * AppSession to each event's attributes. It is a lazily created singleton. The page type constants
 * and their annotation are shared with the page tracking entry points.
 */
package com.lanvitor.apps.destiny.tracker;

import androidx.annotation.IntDef;

import com.lanvitor.android.sdk.mobstat.lib.MobStat;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmDAO;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class Tracker {

    /**
     * 页面类型-Native
     */
    public static final int PAGE_TYPE_NATIVE = 1;

    /**
     * 页面类型-RN
     */
    public static final int PAGE_TYPE_RN = 3;

    /**
     * 页面类型-H5
     */
    public static final int PAGE_TYPE_H5 = 4;

    /**
     * 页面类型-FLUTTER
     */
    public static final int PAGE_TYPE_FLUTTER = 5;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static Tracker INSTANCE;

    private Tracker() {
    }

    public static Tracker getInstance() {
        if (INSTANCE == null) {
            synchronized (Tracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Tracker();
                }
            }
        }
        return INSTANCE;
    }

    public void track(String eventId) {
        track(eventId, null);
    }

    public void track(String eventId, Map<String, String> attributes) {
        try {
            Map<String, String> trackMap = new HashMap<>();
            SpmDAO spmDAO = AppSession.getInstance().getSpm();
            trackMap.put("spm", spmDAO.spm);
            trackMap.put("udid", AppSession.getInstance().getUDID());
            trackMap.put("firstVisitTime", spmDAO.firstVisitTime);
            if (attributes == null) {
                MobStat.onEvent(eventId, trackMap);
            } else {
                // Copies the common values into the caller's own map, overwriting any same-named
                // keys. An unmodifiable map throws here, and the catch below drops the event.
                for (String key : trackMap.keySet()) {
                    attributes.put(key, trackMap.get(key));
                }
                MobStat.onEvent(eventId, attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Source retention means lint checks the allowed values 1, 3, 4 and 5 at compile time only;
     * nothing is enforced at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            PAGE_TYPE_NATIVE,
            PAGE_TYPE_RN,
            PAGE_TYPE_H5,
            PAGE_TYPE_FLUTTER
    })
    public @interface TrackPageType {

    }
}
