/*
 * Sets the top offset of each RecyclerView item from the layout manager's position: position 0
 * gets start and every other item gets space, giving a leading gap and then even gaps between
 * rows.
 */
package com.lanvitor.videoplayer.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int start;

    /**
     * @param start 第一项据上边的间隔
     * @param space 项目间隔
     */
    public VerticalItemDecoration(int start, int space) {
        this.space = space;
        this.start = start;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getLayoutManager().getPosition(view);
        // Only top is assigned; left, right and bottom of outRect stay as RecyclerView supplied
        // them.
        if (position == 0) {
            outRect.top = start;
        } else {
            outRect.top = space;
        }
    }
}
