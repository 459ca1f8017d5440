/*
 * Extends LinearLayoutManager to act as a pager. A PagerSnapHelper and a child attach listener are
 * tied to the RecyclerView in onAttachedToWindow and removed in onDetachedFromWindow. The scroll
 * overrides keep the latest scroll delta in mDrift, which detach callbacks read to tell the
 * direction. onInitComplete fires once, when the first child attaches. onScrollStateChanged
 * reports a page only when scrolling stops on a position other than the last one reported.
 */
package com.lanvitor.apps.roadc.view.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that turns its list into pages: a fling or drag always comes to rest on
 * one whole item. The OnViewPagerListener hears when the first page is laid out, when a page has
 * come to rest (and whether it is the last), and when a page leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Held only while attached and set back to null on detach.
     */
    private RecyclerView mRecyclerView;
    /** The last scroll's direction: >= 0 towards the next page. */
    private int mDrift;
    /**
     * Only ever set to true, so a later re-attach of the same manager does not fire onInitComplete
     * again.
     */
    private boolean mInitComplete;
    /**
     * NO_POSITION until the first page, so the first idle stop on any page is reported.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // getChildCount() == 1 picks the first child laid out. With no listener set,
                    // nothing is marked, so a later first-child attach can still fire it.
                    if (mOnViewPagerListener != null && !mInitComplete && getChildCount() == 1) {
                        mInitComplete = true;
                        mSelectedPosition = getPosition(view);
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener != null) {
                        // A delta of zero or more counts as moving toward later items, so the
                        // released page is the one left behind.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // The snap helper makes drags and flings come to rest aligned on one item. Attaching it to
        // null on detach takes it off the view.
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mPagerSnapHelper.attachToRecyclerView(null);
        mRecyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || mOnViewPagerListener == null) {
            return;
        }
        // The snap view is the one the helper aligns to, that is, the page that has come to rest.
        View snapView = mPagerSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            // The last-page flag is position == getItemCount() - 1: with 10 items, position 9 is
            // last.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The constructor never reverses the layout, so a positive dy scrolls toward later items
        // in a vertical list.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The same rule as dy holds for dx in a horizontal list: a positive value moves toward
        // later items.
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
