/*
 * Watches touches until it sees a vertical swipe, then takes over the rest of the gesture in
 * onTouchEvent. Each move translates every child and fades the background. Release either calls
 * the listener or animates the children back. mDownX, mDownY and mDragging are shared by both
 * touch methods and reset on each ACTION_DOWN.
 */
package com.lanvitor.apps.destiny.imageviwer.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A layout whose content can be dragged up or down with one finger. Released past a sixth of its
 * height it is dismissed through the listener; otherwise it springs back. A child that handles the
 * drag itself (a zoomed image) keeps it by calling requestDisallowInterceptTouchEvent.
 */
public class DraggableLayout extends RelativeLayout {

    private final int mTouchSlop;
    private OnDismissListener mOnDismissListener;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public DraggableLayout(Context context) {
        this(context, null);
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                // A drag needs one pointer, movement past the touch slop, and a slope steeper than
                // two to one. With a slop of 24, dy 40 and dx 15 start a drag, but dy 40 and dx 25
                // do not.
                if (ev.getPointerCount() == 1 && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) * 2) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true steals the gesture: children get ACTION_CANCEL and later events go to
        // onTouchEvent.
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        // Measured from the ACTION_DOWN point recorded during interception, so the content moves
        // by the finger's whole offset since the press.
        float dy = event.getRawY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // On a 1200 px layout the threshold is 200 px. Without a listener the content
                // always springs back.
                if (Math.abs(dy) > getHeight() / 6f && mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(this);
                } else {
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).animate().translationY(0).setDuration(200).start();
                    }
                    // Opacity returns at once, while the children slide back over 200 ms.
                    setBackgroundAlpha(255);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveContent(float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(dy);
        }
        // The fade is linear in distance: dragging half the height gives alpha 127. Math.max
        // avoids dividing by zero before the first layout pass.
        float fraction = Math.min(1f, Math.abs(dy) / Math.max(1, getHeight()));
        setBackgroundAlpha((int) (255 * (1f - fraction)));
    }

    private void setBackgroundAlpha(int alpha) {
        Drawable background = getBackground();
        if (background != null) {
            // mutate keeps the alpha change from reaching other views whose drawables share the
            // same state.
            background.mutate().setAlpha(alpha);
        }
    }

    public interface OnDismissListener {
        void onDismiss(View root);
    }
}
