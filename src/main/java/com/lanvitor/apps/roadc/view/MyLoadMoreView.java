package com.lanvitor.apps.roadc.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lanvitor.apps.roadc.R;

/**
 * The load-more row of the home feed (my_view_load_more): a spinner while loading, a retry text
 * after a failure and a note at the end of the list.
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
