/*
 * Sets the left offset of each RecyclerView item from the layout manager's position: position 0
 * gets start, every other item gets space. With start 16 and space 8, the first item sits 16 from
 * the edge and each later one 8 from its neighbour.
 */
package com.lanvitor.videoplayer.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向布局的recycleView ItemDecoration 可以用于改变两个itemview的间隔
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int start;

    /**
     * @param start 第一项据左边的间隔
     * @param space 项目间隔
     */
    public HorizontalItemDecoration(int start, int space) {
        this.space = space;
        this.start = start;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getLayoutManager().getPosition(view);
        // Only left is assigned; the other sides of outRect keep the values RecyclerView passed
        // in.
        if (position == 0) {
            outRect.left = start;
        } else {
            outRect.left = space;
        }
    }
}
