/*
 * Plugs an event viewer into the host by installing a MobStat interceptor that copies each
 * analytics event into the shared TrackStack before passing it on. onCreate stores the context,
 * enables capture and installs the interceptor, remembering the one it replaced so onDestroy can
 * restore it. A click on the plugin opens TrackPluginActivity, which reads the captured events
 * back from TrackStack. One lazily created instance is reached through getInstance.
 */
package com.lanvitor.android.appcenter.trackplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitor.android.sdk.mobstat.lib.MobStat;
import com.lanvitor.android.sdk.mobstat.lib.entry.EventEntry;
import com.lanvitor.android.sdk.mobstat.lib.entry.PageEntry;
import com.lanvitor.watchdog.service.data.PluginInfo;
import com.lanvitor.watchdog.service.helper.Plugin;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackPlugin implements Plugin {
    private Context mContext;
    static final String KEY_TRACK = "KEY_TRACK";
    static final String BROAD_ACTION_TRACK = "BROAD_ACTION_TRACK";
    private Gson mGson = new Gson();
    private boolean finishInit = false;

    private TrackPlugin() {
    }

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile TrackPlugin INSTANCE;

    public static TrackPlugin getInstance() {
        if (INSTANCE == null) {
            synchronized (TrackPlugin.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TrackPlugin();
                }
            }
        }
        return INSTANCE;
    }

    private MobStat.Interceptor mInterceptor = new MobStat.Interceptor() {
        @Override
        public EventEntry onEvent(EventEntry event) {
            // Until onCreate has set finishInit, events are not recorded and null is returned
            // instead of the event.
            if (!finishInit) return null;
            if (event != null) {
                TrackVO mTrackVO = new TrackVO();
                mTrackVO.typeId = event.getEventId();
                String attributes = event.getAttributes();
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                // Attributes are parsed as a flat JSON object of string values; if they are absent
                // and parse to null, an empty map is used instead.
                mTrackVO.params = mGson.fromJson(attributes, type);
                if (mTrackVO.params != null) {
                    // These three keys are removed, so they never appear among the displayed
                    // parameters.
                    mTrackVO.params.remove("firstVisitTime");
                    mTrackVO.params.remove("udid");
                    mTrackVO.params.remove("spm");
                } else {
                    mTrackVO.params = new HashMap<>();
                }
                // Added for every non-null event, so each captured card shows at least one
                // parameter row.
                mTrackVO.params.put("preEventId", event.getPreEventId());
                TrackStack.INSTANCE.put(mTrackVO);
                return event;
            }
            return null;
        }

        @Override
        public PageEntry onPageEvent(PageEntry page) {
            return page;
        }
    };

    private MobStat.Interceptor mPreviousInterceptor;

    public MobStat.Interceptor getmInterceptor() {
        return mInterceptor;
    }

    @Override
    public void onCreate(Context context) {
        mContext = context;
        finishInit = true;
        // setInterceptor returns the interceptor it replaces; that value is kept so onDestroy can
        // put it back.
        mPreviousInterceptor = MobStat.setInterceptor(mInterceptor);
    }

    @Override
    public PluginInfo getPlugininfo() {
        return new PluginInfo("抓埋点", "测试工具", "用于查看各个页面的埋点", "李明", "", "https://assets.example/plugin/plugin_buried.png", null);
    }

    @Override
    public void onDestroy() {
        MobStat.setInterceptor(mPreviousInterceptor);
    }

    public List<TrackVO> getTrackList() {
        List<TrackVO> allInList = TrackStack.INSTANCE.getAllInList();
        return allInList;
    }

    void clearList() {
        TrackStack.INSTANCE.clean();
    }

    @Override
    public void onPluginClick(View view) {
        startTrackPluginActivity();
    }

    private void startTrackPluginActivity() {
        Intent TrackPluginActivityIntent = TrackPluginActivity.newIntent(mContext);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            TrackPluginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(TrackPluginActivityIntent);
    }
}
