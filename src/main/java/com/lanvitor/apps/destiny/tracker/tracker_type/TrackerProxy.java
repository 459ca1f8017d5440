package com.lanvitor.apps.destiny.tracker.tracker_type;

import com.lanvitor.android.sdk.sccroadmap.SCCRoadmap;

/**
 * Page events of the tracker, recorded by the SCCRoadmap page tracking.
 */
public class TrackerProxy {

    public void onPageCreate(String pageName, int pageType) {
        SCCRoadmap.onPageCreate(pageName, pageType);
    }

    public void onPageStart(String pageName, int pageType) {
        SCCRoadmap.onPageStart(pageName, pageType);
    }

    public void onPageEnd(String pageName, int pageType) {
        SCCRoadmap.onPageEnd(pageName, pageType);
    }
}
