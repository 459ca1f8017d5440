package com.lanvitor.android.sdk.heatmap.lib.wrapper;

import android.widget.AbsListView;

/**
 * Stand-in for the heat-map SDK's list tracking (the SDK is not rebuilt): scrolls are not recorded.
 */
public class WrapperLayoutManager {

    private static final WrapperLayoutManager INSTANCE = new WrapperLayoutManager();

    public static WrapperLayoutManager getInstance() {
        return INSTANCE;
    }

    public void onListViewScroll(AbsListView listView) {
    }

    private WrapperLayoutManager() {
    }
}
