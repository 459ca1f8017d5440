/*
 * Tracks page visits and adds shared attributes to analytics events for MobStat. init stores the
 * listener, resets shared state and installs an event interceptor that merges the shared
 * attributes into each event. onPageCreate and onPageStart record a Page keyed by its ID with the
 * previous page ID and entry time. onPageEnd removes it, computes the duration, attaches the
 * shared attributes and passes it through the optional Interceptor to UploadManager. init must run
 * before the page callbacks, because they read the listener.
 */
package com.lanvitor.android.sdk.sccroadmap;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvitor.android.sdk.clocksync.ClockSync;
import com.lanvitor.android.sdk.dataupload.upload.UploadManager;
import com.lanvitor.android.sdk.mobstat.lib.MobStat;
import com.lanvitor.android.sdk.mobstat.lib.entry.EventEntry;
import com.lanvitor.android.sdk.mobstat.lib.entry.PageEntry;
import com.lanvitor.android.sdk.sccroadmap.data.Page;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SCCRoadmap {

    static final String TAG = SCCRoadmap.class.getSimpleName();

    private static final String KEY_PAGE_PRE = "prePageID";

    private static final String KEY_PAGE_CURRENT = "pageID";

    private static final String KEY_TYPE = "type";

    private static final String VALUE_TYPE_EVENT = "event";

    /**
     * Holds the listener's attributes plus the current and previous page IDs; the event
     * interceptor copies every entry into each event.
     */
    private static Map<String, String> sAttrs = new HashMap<>();
    private static OnInitListener sOnInitListener;
    /**
     * Open pages keyed by page ID, each kept from create or start until end; a page started again
     * under the same ID replaces the earlier entry.
     */
    private static Map<String, Page> sPages = new HashMap<>();
    /**
     * ID of the page that most recently ended, or empty after init and before any page has ended.
     */
    private static String sPrePageId = "";
    private static boolean DEBUG = false;

    private static Interceptor sRoadmapInterceptor;

    public static void init(Context application, String appKey, OnInitListener listener) {
        if (listener == null) {
            throw new NullPointerException("OnInitListener can not be null!");
        }
        sOnInitListener = listener;
        sAttrs.clear();
        sPrePageId = "";
        MobStat.init(application, appKey);
        MobStat.setUserId(listener.getIid());
        Map<String, String> attrs = listener.getAttrs();
        // With null attrs init stops here, so neither the page plugin nor the event interceptor is
        // installed.
        if (attrs == null) {
            // null check
            return;
        }
        sAttrs.putAll(attrs);
        // register mob stat plugin
        UploadManager.register(PagePlugin.get());

        // The one-element array lets the interceptor reach the interceptor that setInterceptor
        // returns, which is only known after the new interceptor has been built.
        final MobStat.Interceptor[] previous = new MobStat.Interceptor[1];
        previous[0] = MobStat.setInterceptor(new MobStat.Interceptor() {
            @Override
            public EventEntry onEvent(EventEntry e) {
                // The earlier interceptor runs first, so its result is enriched, and any keys it
                // set that clash with shared attributes are overwritten.
                if (previous[0] != null) {
                    e = previous[0].onEvent(e);
                }
                try {
                    // set user id
                    MobStat.setUserId(sOnInitListener.getIid());
                    // inject common attrs
                    String attrs = e.getAttributes();
                    JSONObject attributes;
                    if (TextUtils.isEmpty(attrs)) {
                        attributes = new JSONObject();
                    } else {
                        attributes = new JSONObject(attrs);
                    }
                    // Shared attributes overwrite same-named keys already in the event.
                    for (String key : sAttrs.keySet()) {
                        attributes.put(key, sAttrs.get(key));
                    }
                    // The default is added after the shared attributes, so a type key from the
                    // listener takes precedence.
                    if (!attributes.has(KEY_TYPE)) {
                        attributes.put(KEY_TYPE, VALUE_TYPE_EVENT);
                    }
                    attributes.put("userTag", e.getUserTag());
                    // attrs to String
                    String str = attributes.toString();
                    e.setAttributes(str);
                    // print
                    if (DEBUG) {
                        Log.i(TAG, "onEvent: [ " + str + " ]");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return e;
            }

            @Override
            public PageEntry onPageEvent(PageEntry e) {
                return e;
            }
        });
    }

    public static void DEBUG(boolean debug) {
        DEBUG = debug;
    }

    /**
     * The new interceptor replaces the old one rather than chaining, and the old one is returned
     * so the caller can restore or wrap it.
     */
    public static Interceptor setInterceptor(Interceptor interceptor) {
        Interceptor old = sRoadmapInterceptor;
        sRoadmapInterceptor = interceptor;
        return old;
    }

    public static void onPageCreate(String pageId, int pageType) {
        if (checkWhitPage(pageId)) {
            // white page not count
            return;
        }
        if (DEBUG) {
            Log.i(TAG, "onPageCreate: [ " + pageId + " ]");
        }
        // Updating the shared IDs here makes events logged while this page is open carry it as the
        // current page.
        sAttrs.put(KEY_PAGE_PRE, sPrePageId);
        sAttrs.put(KEY_PAGE_CURRENT, pageId);
        Page page = new Page();
        page.setPageID(pageId);
        page.setPrePageID(sPrePageId);
        page.setPageType(pageType);
        sPages.put(pageId, page);
    }

    public static void onPageStart(String pageId, int pageType) {
        if (checkWhitPage(pageId)) {
            // white page not count
            return;
        }
        if (DEBUG) {
            Log.i(TAG, "onPageStart: [ " + pageId + " ]");
        }
        sAttrs.put(KEY_PAGE_PRE, sPrePageId);
        sAttrs.put(KEY_PAGE_CURRENT, pageId);
        long now = ClockSync.currentTimeMillis();
        // A page created but not yet started is reused, keeping its type from create; only start
        // sets the entry time.
        Page page = sPages.get(pageId);
        // onPageCreate is not invoke, new page
        if (page == null) {
            page = new Page();
            page.setPageType(pageType);
        }
        page.setPrePageID(sPrePageId);
        page.setPageID(pageId);
        page.setEnterTime(now);
        sPages.put(pageId, page);
    }

    public static void onPageEnd(String pageId, int pageType) {
        if (checkWhitPage(pageId)) {
            // white page not count
            return;
        }
        if (DEBUG) {
            Log.i(TAG, "onPageEnd: [ " + pageId + " ]");
        }
        // Removing the entry makes a second onPageEnd for the same ID return early.
        Page page = sPages.remove(pageId);
        if (page == null) {
            // not invoke onPageStart
            return;
        }
        long now = ClockSync.currentTimeMillis();
        // Entered at 1000 and ended at 4500 gives a duration of 3500, measured with ClockSync
        // time.
        long duration = now - page.getEnterTime();
        page.setDuration(duration);
        // The IDs stay those recorded at this page's own create or start, not the shared attrs.
        page.setPageType(pageType);
        page.setUserId(sOnInitListener.getIid());
        Map<String, Object> data = new HashMap<>();
        data.putAll(sAttrs);
        // remove page
        data.remove(KEY_PAGE_CURRENT);
        data.remove(KEY_PAGE_PRE);
        JSONObject attributes = new JSONObject(data);
        page.setAttributes(attributes.toString());
        // After submitting, this page's ID becomes the previous page, so if A ends and then B
        // starts, B gets prePageID A.
        onPageEvent(page);
        // record
        sPrePageId = pageId;
    }

    private static void onPageEvent(Page e) {
        // The field is read once, so the null check and the call use the same interceptor.
        Interceptor interceptor = sRoadmapInterceptor;
        if (interceptor != null) {
            e = interceptor.onPageEvent(e);
        }
        if (DEBUG) {
            Log.i(TAG, "onPageEvent: " + e);
        }
        if (e != null) {
            UploadManager.submit(e);
        }
    }

    /**
     * 检查是否白名单页面
     */
    private static boolean checkWhitPage(String pageId) {
        // Page IDs are matched exactly as passed, and a null list means no page is skipped.
        List<String> whitePages = sOnInitListener.getWhitePages();
        return whitePages != null && whitePages.contains(pageId);
    }

    /**
     * Lets the host replace a finished Page before upload, or return null so it is not submitted.
     */
    public interface Interceptor {
        Page onPageEvent(Page e);
    }

    public interface OnInitListener {
        /**
         * @return attrs 需要埋入的公共属性
         */
        Map<String, String> getAttrs();

        /**
         * @return 内部用户唯一标识
         */
        String getIid();

        /**
         * @return 白名单页面
         */
        List<String> getWhitePages();
    }
}
