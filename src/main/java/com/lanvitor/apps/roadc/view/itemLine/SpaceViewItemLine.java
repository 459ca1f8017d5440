/*
 * Gives every item the side, top and bottom offsets. When includeEdge is false, it reads the span
 * index from GridLayoutManager or StaggeredGridLayoutManager and zeroes the outer side of the
 * first and last columns.
 */
package com.lanvitor.apps.roadc.view.itemLine;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Empty space around the items of a grid: top above each item, side on its left and right, bottom
 * under it. Without includeEdge the outer side of the first and last column stays 0.
 */
public class SpaceViewItemLine extends RecyclerView.ItemDecoration {

    private final int mTop;
    private final int mSide;
    private final int mBottom;
    private final boolean mIncludeEdge;

    public SpaceViewItemLine(int top, int side, int bottom, boolean includeEdge) {
        mTop = top;
        mSide = side;
        mBottom = bottom;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSide, mTop, mSide, mBottom);
        if (mIncludeEdge) {
            return;
        }
        // Other layout managers count as one column whose span index 0 is also the last, so both
        // the left and the right offset become 0.
        int spanCount = 1;
        int spanIndex = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // With 3 spans, index 0 loses its left, index 2 loses its right and index 1 keeps both.
        // Neighbouring columns are then 2*side apart, and the outer edges get nothing.
        if (spanIndex == 0) {
            outRect.left = 0;
        }
        if (spanIndex == spanCount - 1) {
            outRect.right = 0;
        }
    }
}
