/*
 * Puts a RecyclerView inside a SmartRefreshLayout as its only child, both filling this view, and
 * passes list setup calls straight through to the RecyclerView. Refresh and load-more behaviour
 * belongs to the refresh layout, which callers reach through its getter; the list is reached
 * directly or through the other getters.
 */
package com.lanvitor.apps.roadc.view.bocairecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A list inside a refresh layout: pulling down refreshes and reaching the end loads more, through
 * the listeners set on getmBaseRefreshLayout(). The list starts as a vertical linear list.
 */
public class BoCaiRecyclerView extends FrameLayout {

    private final SmartRefreshLayout mBaseRefreshLayout;
    private final RecyclerView mRecyclerView;

    public BoCaiRecyclerView(Context context) {
        this(context, null);
    }

    public BoCaiRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoCaiRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBaseRefreshLayout = new SmartRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        // Set here so the list can lay out before any caller chooses a layout.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBaseRefreshLayout.addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mBaseRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SmartRefreshLayout getmBaseRefreshLayout() {
        return mBaseRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Returns whichever manager is set now; this changes after setLinearLayout or setGridLayout.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    /**
     * Each call installs a new manager instance in place of the previous one.
     */
    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * spanCount must be at least 1, which GridLayoutManager enforces by throwing.
     */
    public void setGridLayout(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }
}
