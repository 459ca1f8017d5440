/*
 * Draws a Fresco drawee through a matrix so that the image can be pinch-zoomed between 1x and 4x
 * and dragged while zoomed. Each touch event goes first to a scale detector and, when no pinch is
 * in progress, to a gesture detector. Both detectors change the shared matrix and scale through
 * zoomTo and translate, which keep the image covering the view. Taps, double taps and long presses
 * are forwarded to an optional listener, and a size change resets to the unzoomed state.
 */
package com.lanvitor.apps.destiny.imageviwer.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.view.GenericDraweeView;

/**
 * A drawee view that pinch-zooms (1x to 4x) and pans its image. While zoomed it keeps the touch
 * stream from its parent, except for a sideways drag at an edge, which the parent (a pager) gets.
 * Taps go to the listener set with setTapListener.
 */
public class ZoomableDraweeView extends GenericDraweeView {

    /**
     * Upper bound used by zoomTo; the lower bound is 1, the unzoomed size.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Holds the current zoom and pan. onDraw concatenates it onto the canvas, so changing it and
     * invalidating is all that a redraw needs.
     */
    private final Matrix mTransform = new Matrix();
    /**
     * Scratch rectangle reused by translate to hold the view's rectangle as mapped through the
     * matrix.
     */
    private final RectF mBounds = new RectF();
    /**
     * Kept in step with the matrix's scale: zoomTo scales the matrix by the ratio of the new scale
     * to this one, so both must change together, as they do in reset.
     */
    private float mScale = 1f;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector.SimpleOnGestureListener mTapListener;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x there is nothing to pan; returning false leaves the drag unhandled.
                if (mScale <= 1f) {
                    return false;
                }
                // Scroll distances are the previous point minus the current one, so they are
                // negated to move the image with the finger.
                float appliedX = translate(-distanceX, -distanceY);
                // At an edge a sideways drag belongs to the parent again.
                if (appliedX == 0 && Math.abs(distanceX) > Math.abs(distanceY)) {
                    disallowParentIntercept(false);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Because this listener also handles double taps, the detector reports a single
                // tap only after the double-tap window has passed.
                return mTapListener != null && mTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return mTapListener != null && mTapListener.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mTapListener != null) {
                    mTapListener.onLongPress(e);
                }
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the last scale event, so multiplying it by
                // mScale gives an absolute scale, for example 2 × 1.1 = 2.2; zoomTo then clamps
                // it.
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setIsLongpressEnabled(boolean enabled) {
        mGestureDetector.setIsLongpressEnabled(enabled);
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener tapListener) {
        mTapListener = tapListener;
    }

    public float getScaleFactor() {
        return mScale;
    }

    /**
     * Zooms to the given absolute scale (kept within 1x..4x) around the point (in view pixels).
     */
    public void zoomTo(float scale, float focusX, float focusY) {
        // Clamps to 1..4; a request for 5 becomes 4 and a request for 0.8 becomes 1.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale));
        // postScale takes a relative factor, so the ratio target/mScale is applied around the
        // focus point. Going from 2x to 4x gives a factor of 2, and at a limit the factor is 1 and
        // changes nothing.
        mTransform.postScale(target / mScale, target / mScale, focusX, focusY);
        mScale = target;
        // A zero translate re-clamps the position, pulling back any edge that zooming out left
        // uncovered, and invalidates the view.
        translate(0, 0);
    }

    public void reset() {
        // mScale is reset along with the matrix so that later zoomTo ratios start from 1.
        mTransform.reset();
        mScale = 1f;
        invalidate();
    }

    /**
     * Moves the image, kept so that it still covers the view; returns the horizontal move done.
     */
    private float translate(float dx, float dy) {
        // The view's rectangle mapped through the matrix is where the image content now lies on
        // screen.
        mBounds.set(0, 0, getWidth(), getHeight());
        mTransform.mapRect(mBounds);
        // The allowed shift runs from width minus right, which stops the right edge moving inside
        // the view, up to minus left, which stops the left edge passing 0. At 2x on a 100-wide
        // view with bounds -50..150, dx is kept within -50..50.
        float x = clamp(dx, getWidth() - mBounds.right, -mBounds.left);
        float y = clamp(dy, getHeight() - mBounds.bottom, -mBounds.top);
        // The clamped move is applied after the existing transform, so it is in screen pixels.
        mTransform.postTranslate(x, y);
        invalidate();
        // onScroll reads a returned 0 as the image having reached a side.
        return x;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A view that is not attached has no parent to tell.
     */
    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // On each first or extra finger down, the parent is barred from intercepting while
            // zoomed or during a multi-finger touch, so a pager does not take a pan or a pinch. At
            // 1x with one finger, the pager may take the swipe.
            disallowParentIntercept(mScale > 1f || event.getPointerCount() > 1);
        }
        // The scale detector sees every event so it can track all pointers. While it reports a
        // pinch, the gesture detector is skipped so the pinch does not also scroll.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // translate computes its bounds from the view size, so the old transform is dropped when
        // the size changes.
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save and restore pair confines the matrix to this drawing.
        int count = canvas.save();
        canvas.concat(mTransform);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
