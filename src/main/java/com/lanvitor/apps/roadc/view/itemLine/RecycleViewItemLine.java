/*
 * getItemOffsets reserves dividerHeight pixels after each item, and onDraw paints a filled
 * rectangle into that gap. Both skip the last item through isLast, so offsets and lines always
 * match. Orientation is compared only with LinearLayoutManager.HORIZONTAL; any other value takes
 * the vertical-line branch.
 */
package com.lanvitor.apps.roadc.view.itemLine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given thickness and colour after each item but the last. HORIZONTAL draws
 * horizontal lines under the items of a vertical list, inset by margin on the left and right;
 * VERTICAL draws vertical lines beside the items of a horizontal list, inset by margin at the top
 * and bottom.
 */
public class RecycleViewItemLine extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;
    private final int mMargin;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewItemLine(Context context, int orientation, int dividerHeight, int dividerColor, int margin) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mMargin = margin;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a divider and position 4 does not. A missing adapter
        // or NO_POSITION, as for a view being removed, also counts as last, so no gap or line is
        // made for it.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            // The gap goes on the right for every value other than HORIZONTAL.
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Starting from the bottom edge plus the margin, and following translationY, keeps
                // the line under the item while it animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft() + mMargin, top,
                        parent.getWidth() - parent.getPaddingRight() - mMargin, top + mDividerHeight, mPaint);
            } else {
                // Starting from the right edge plus the margin, and following translationX, keeps
                // the line beside the item while it animates.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + mMargin,
                        left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom() - mMargin, mPaint);
            }
        }
    }
}
