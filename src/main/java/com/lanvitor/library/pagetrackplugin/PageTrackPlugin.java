/*
 * Plugin that wraps the SCCRoadmap interceptor once created, so every page event is copied into a
 * PageTrackVO and pushed onto PageTrackStack. Clicking the plugin opens PageTrackActivity. The
 * interceptor returned by setInterceptor is kept and run first on each event, and onDestroy
 * installs it again.
 */
package com.lanvitor.library.pagetrackplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lanvitor.android.sdk.sccroadmap.SCCRoadmap;
import com.lanvitor.android.sdk.sccroadmap.data.Page;
import com.lanvitor.watchdog.service.data.PluginInfo;
import com.lanvitor.watchdog.service.helper.Plugin;

import java.util.HashMap;

public class PageTrackPlugin implements Plugin {

    private static final String TAG = PageTrackPlugin.class.getSimpleName();

    static final String BROAD_ACTION_PAGE_TRACK = "BROAD_ACTION_PAGE_TRACK";
    static final String EXTRA_PAGE = "page";
    private Context mContext;

    private static PageTrackPlugin INSTANCE = new PageTrackPlugin();
    private SCCRoadmap.Interceptor mInterceptor;

    private PageTrackPlugin() {
    }

    public static PageTrackPlugin getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate(Context context) {
        this.mContext = context;

        mInterceptor = SCCRoadmap.setInterceptor(new SCCRoadmap.Interceptor() {
            @Override
            public Page onPageEvent(Page page) {
                Log.d(TAG, "onPageEvent " + page.toString());
                // Runs the kept interceptor before recording, so the tracked values are the ones
                // it returned.
                if (mInterceptor != null) {
                    page = mInterceptor.onPageEvent(page);
                }

                PageTrackVO pageTrackVO = new PageTrackVO();
                pageTrackVO.pageId = page.getPageID();
                pageTrackVO.params = new HashMap<>();


                for (String field : page.allFields()) {
                    // pageID is left out of params because it is already stored as pageId. Every
                    // other field, pageType included, becomes a parameter row.
                    if (!"pageID".equals(field)) {
                        pageTrackVO.params.put(field, page.value(field));
                    }
                }

                PageTrackStack.INSTANCE.push(pageTrackVO);
                return page;
            }
        });

    }

    @Override
    public void onDestroy() {
        // Puts the kept interceptor back, replacing this one.
        SCCRoadmap.setInterceptor(mInterceptor);
        mInterceptor = null;
    }

    @Override
    public PluginInfo getPlugininfo() {

        String icon = "https://assets.example/plugin/plugin_page.png";

        return new PluginInfo("页面追踪", "调试工具", "页面追踪信息", "plugin_dev", null, icon, null);
    }

    @Override
    public void onPluginClick(View view) {

        Intent intent = PageTrackActivity.newIntent(mContext);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            // 给  ApplicationContext使用
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
