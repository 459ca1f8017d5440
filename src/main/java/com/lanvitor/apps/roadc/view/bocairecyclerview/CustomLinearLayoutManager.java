/*
 * Caps the height a list takes when it measures itself: below the cap it wraps its items, and
 * above the cap it stops at maxHeight and scrolls.
 */
package com.lanvitor.apps.roadc.view.bocairecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that lets its list grow with its items up to maxHeight pixels, and scroll
 * beyond that.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private final int mMaxHeight;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int maxHeight) {
        super(context, orientation, reverseLayout);
        mMaxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // An unbounded spec, or one larger than the cap, becomes AT_MOST maxHeight; smaller specs
        // pass through. With a cap of 600, EXACTLY 800 becomes AT_MOST 600, so items 300 tall give
        // 300 and items 900 tall give 600, while EXACTLY 500 stays 500.
        int height = View.MeasureSpec.getSize(hSpec);
        if (View.MeasureSpec.getMode(hSpec) == View.MeasureSpec.UNSPECIFIED || height > mMaxHeight) {
            hSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }
}
