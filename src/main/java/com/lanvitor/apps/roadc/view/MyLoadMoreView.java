package com.lanvitor.apps.roadc.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lanvitor.apps.roadc.R;

/**
 * The load-more row of the app's feeds: a spinner while loading, a retry hint on failure and an
 * end note when there is no more.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.my_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
