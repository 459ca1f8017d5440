/*
 * Horizontal scroll view that forwards every scroll change to one listener, letting another view
 * follow its offset.
 */
package com.lanvitor.apps.roadc.activity.compare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that reports its scrolling, so that the comparison's header and value
 * rows can scroll together.
 */
public class LinkedHorizontalScrollView extends HorizontalScrollView {

    public interface LinkScrollChangeListener {
        void onScroll(LinkedHorizontalScrollView myHorScrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held; setting a new one replaces it, and null stops the reports.
     */
    private LinkScrollChangeListener mListener;

    public LinkedHorizontalScrollView(Context context) {
        super(context);
    }

    public LinkedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMyScrollChangeListener(LinkScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent runs first, so the view's scroll offset is already updated when the listener
        // is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScroll(this, l, t, oldl, oldt);
        }
    }
}
