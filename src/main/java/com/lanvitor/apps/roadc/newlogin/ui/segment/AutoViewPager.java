/*
 * A ViewPager that moves forward one page each display interval (4000 ms by default) through a
 * handler on the main looper. A touch-down stops the auto-play and clears the playing flag; a lift
 * or cancel starts it again. Reflection replaces the pager's internal scroller with
 * FixedSpeedScroller. That scroller forces an 800 ms animation on programmatic page changes but
 * keeps the pager's own duration for the scroll that follows a real drag. dispatchTouchEvent sets
 * triggerByUser once a drag passes the paging touch slop, and the next startScroll consumes it.
 * The playing flag lets a reattached pager resume.
 */
package com.lanvitor.apps.roadc.newlogin.ui.segment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoViewPager extends ViewPager {
    private final static int DEFAULT_PLAY_TIME = 4000;
    private long mDisplayTime;
    private Handler mHandler;
    private Runnable mRunnable;

    private int mTouchSlop;

    public AutoViewPager(Context context) {
        super(context);
        init();
    }

    public AutoViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        // The main looper makes the runnable run on the UI thread, where setCurrentItem has to be
        // called.
        mHandler = new Handler(Looper.getMainLooper());
        try {
            // If the field lookup or assignment throws, the exception is printed and the pager
            // keeps its stock scroller, so only the fixed durations are lost.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, new FixedSpeedScroller(getContext()));
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }

        mDisplayTime = DEFAULT_PLAY_TIME;
        // Each run advances by one page and reposts itself, so the loop continues until the
        // handler's callbacks are removed.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                int position = getCurrentItem();
                setCurrentItem(position + 1);
                mHandler.postDelayed(mRunnable, mDisplayTime);
            }
        };
        // Paging touch slop in pixels; a horizontal move larger than this counts as a user drag.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }


    /**
     * X position of the last ACTION_DOWN, used as the baseline for drag distance.
     */
    private float startX = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts; with a slop of 16 px, a 20 px move marks the
                // scroll as user-driven.
                float radius = Math.abs(ev.getX() - startX);
                if (radius > mTouchSlop) {
                    triggerByUser = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                stop();
                break;
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
            default:
                break;
        }
        // Events still go to ViewPager, so manual swiping keeps working while auto-play is
        // stopped.
        return super.dispatchTouchEvent(ev);
    }


    public void stop() {
        playing = false;
        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void start() {
        // Clearing first keeps repeated start calls from stacking several copies of the runnable.
        mHandler.removeCallbacksAndMessages(null);
        PagerAdapter adapter = getAdapter();
        // With no adapter or no pages nothing is posted, and playing keeps its previous value.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        mHandler.postDelayed(mRunnable, mDisplayTime);
        playing = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-play resumes only if it was running before the view was detached.
        if (playing) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses paging while detached; playing is kept so a reattach resumes it.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * The new interval applies from the next reschedule; a callback already posted keeps its old
     * delay.
     */
    public void setDisplayTime(long time) {
        mDisplayTime = time;
    }

    /**
     * Set by a drag in dispatchTouchEvent and cleared by the first startScroll after it.
     */
    private boolean triggerByUser;
    private boolean attached = false;
    /**
     * True from a successful start until stop; detaching leaves it unchanged.
     */
    private boolean playing;

    private class FixedSpeedScroller extends Scroller {
        private final static int ANIMATION_TIME = 800;

        FixedSpeedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The flag is consumed here, so only the one scroll right after a drag keeps the
            // duration the pager computed.
            if (triggerByUser) {
                triggerByUser = false;
                super.startScroll(startX, startY, dx, dy, duration);
            } else {
                super.startScroll(startX, startY, dx, dy, ANIMATION_TIME);
            }
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The four-argument overload always uses the fixed animation time.
            super.startScroll(startX, startY, dx, dy, ANIMATION_TIME);
        }
    }
}
