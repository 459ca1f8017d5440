/*
 * Replaces the caller's PtrHandler with a wrapper. The wrapper adds two gates to checkCanDoRefresh
 * and changes the hint text when a refresh begins; refreshComplete changes it back.
 * dispatchTouchEvent watches each gesture before the frame handles it and records whether it went
 * sideways. The wrapper reads that flag, so it describes the current gesture whenever the frame
 * asks.
 */
package com.lanvitor.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;

import in.srain.cube.views.ptr2.PtrFrameLayout;
import in.srain.cube.views.ptr2.PtrHandler;

/**
 * Pull-to-refresh frame with a hint header ("下拉刷新", then "正在刷新..." until refreshComplete).
 * setCanMove(false) stops new pulls; with setIsReduceSensitive(true) a gesture that has moved
 * sideways past the touch slop starts no pull.
 */
public class DestinyRefreshLayout extends PtrFrameLayout {

    private final TextView mHintView;
    private final int mTouchSlop;
    private boolean mCanMove = true;
    private boolean mReduceSensitive;
    /**
     * Set once a gesture's horizontal travel exceeds both the touch slop and its vertical travel.
     * It stays true until the next ACTION_DOWN.
     */
    private boolean mMovedSideways;
    private float mDownX;
    private float mDownY;

    public DestinyRefreshLayout(Context context) {
        this(context, null);
    }

    public DestinyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHintView = new TextView(context);
        mHintView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mHintView.setPadding(0, padding, 0, padding);
        mHintView.setTextColor(0xFF666666);
        // The starting text, which refreshComplete sets again after each refresh.
        mHintView.setText(R.string.segment_refresh_pull);
        // the first child is the header; the layout's own child comes after it as the content
        addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setPtrHandler(final PtrHandler handler) {
        // A null handler is passed on as null, with no wrapper. Any non-null handler is wrapped,
        // so the gates apply only to handlers set through this method.
        super.setPtrHandler(handler == null ? null : new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The caller's handler is asked last, and only when both gates allow a pull.
                return mCanMove && !(mReduceSensitive && mMovedSideways)
                        && handler.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The text is set before the caller's handler runs. A handler that calls
                // refreshComplete right away therefore ends with the pull text, not stuck on the
                // loading text.
                mHintView.setText(R.string.segment_refresh_loading);
                handler.onRefreshBegin(frame);
            }
        });
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        mHintView.setText(R.string.segment_refresh_pull);
    }

    /**
     * Read only inside checkCanDoRefresh, so it doesn't stop a refresh that has already begun.
     */
    public void setCanMove(boolean canMove) {
        mCanMove = canMove;
    }

    public void setIsReduceSensitive(boolean reduceSensitive) {
        mReduceSensitive = reduceSensitive;
    }

    public void hideHintTitle() {
        // INVISIBLE, not GONE, keeps the header's height, so pulls measure the same with no text.
        mHintView.setVisibility(INVISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new gesture records its start point and clears the sideways flag.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mMovedSideways = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mMovedSideways) {
            float dx = Math.abs(ev.getX() - mDownX);
            // With a slop of 16, dx 20 and dy 10 counts as sideways. dx 20 and dy 30 does not yet,
            // and a later move can still tip it.
            mMovedSideways = dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
        }
        // Every event still goes to the frame; this override only observes.
        return super.dispatchTouchEvent(ev);
    }
}
