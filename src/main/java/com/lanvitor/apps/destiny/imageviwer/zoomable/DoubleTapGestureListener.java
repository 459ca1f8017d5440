package com.lanvitor.apps.destiny.imageviwer.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap zooms the image in at the tapped point, or back out when it is zoomed; a confirmed
 * single tap goes to the SingleTapListener.
 */
public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final ZoomableDraweeView mDraweeView;
    private SingleTapListener mListener;

    public DoubleTapGestureListener(ZoomableDraweeView draweeView) {
        mDraweeView = draweeView;
    }

    public void setListener(SingleTapListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (mDraweeView.getScaleFactor() > 1f) {
            mDraweeView.reset();
        } else {
            mDraweeView.zoomTo(DOUBLE_TAP_SCALE, e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mListener != null) {
            mListener.confirmed();
        }
        return true;
    }

    public interface SingleTapListener {
        void confirmed();
    }
}
