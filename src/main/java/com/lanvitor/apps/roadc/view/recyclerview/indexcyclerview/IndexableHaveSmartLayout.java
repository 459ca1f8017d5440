package com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;

/**
 * An IndexableLayout whose list sits in a BoCaiRecyclerView, so that it can be pulled to refresh
 * through getmRecy().getmBaseRefreshLayout().
 */
public class IndexableHaveSmartLayout extends IndexableLayout {

    private BoCaiRecyclerView mRecy;

    public IndexableHaveSmartLayout(Context context) {
        super(context);
    }

    public IndexableHaveSmartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableHaveSmartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected RecyclerView createRecyclerView(Context context) {
        // Called from the super constructor, before this class's fields are initialised: mRecy
        // has no initialiser, so the value set here stays.
        mRecy = new BoCaiRecyclerView(context);
        addView(mRecy, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mRecy.getRecyclerView();
    }

    public BoCaiRecyclerView getmRecy() {
        return mRecy;
    }
}
