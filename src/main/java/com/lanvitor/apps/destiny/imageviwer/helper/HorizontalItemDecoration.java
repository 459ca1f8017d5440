/*
 * Gives each RecyclerView item a left gap: start pixels for the item at position 0 and space
 * pixels for every other item. Top, right and bottom offsets stay untouched, and the parent must
 * already have a layout manager.
 */
package com.lanvitor.apps.destiny.imageviwer.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述: 横向padding分割线
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration{

    private int start;
    private int space;

    public HorizontalItemDecoration(int start,int space) {
        this.space = space;
        this.start = start;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager().getPosition(view)==0){
            outRect.left=start;
        }else {
            outRect.left=space;
        }
    }
}
