/*
 * Creates a subclass-provided view, inserts it as the bottom child of a parent so that it fills
 * the parent, and tracks the surface size that subclasses report through the protected onSurface
 * methods. A size of zero in both dimensions means there is no surface. Each report is forwarded
 * to one SurfaceCallback, which can be swapped later and is told at once when a surface already
 * exists.
 */
package com.lanvitor.android.sdk.camera.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvitor.android.sdk.camera.Size;

/**
 * 相机预览的抽象，具体的预览View由子类创建
 */

public abstract class CameraPreview<T extends View> {
    /**
     * Holds the surface size as last reported by the subclass; it is set to zero when the surface
     * is destroyed.
     */
    int mSurfaceWidth;
    int mSurfaceHeight;
    int mDesiredWidth;
    int mDesiredHeight;

    private T mView;//mView是通过一个抽象方法，交给子类实现的
    private SurfaceCallback mSurfaceCallback;

    public interface SurfaceCallback {
        void onSurfaceAvailable(int width, int height);

        void onSurfaceChanged();
    }

    CameraPreview(Context context, ViewGroup parent, SurfaceCallback callback) {
        // onCreateView runs inside this constructor, before the subclass's own field initializers
        // and constructor body.
        mView = onCreateView(context, parent);
        addView(mView, parent);
        mSurfaceCallback = callback;
    }

    protected abstract T onCreateView(Context context, ViewGroup parent);

    /**
     * @return Returns the View this preview is implemented on top of, already added to the parent.
     */
    public final T getView() {
        return mView;
    }

    void setDesiredSize(int width, int height) {
        mDesiredWidth = width;
        mDesiredHeight = height;
    }

    public final Size getDesiredSize() {
        return new Size(mDesiredWidth, mDesiredHeight);
    }

    public final Size getSurfaceSize() {
        return new Size(mSurfaceWidth, mSurfaceHeight);
    }

    public final void setSurfaceCallback(SurfaceCallback callback) {
        mSurfaceCallback = callback;

        // If surface is already available, notify callback directly.
        if (mSurfaceWidth != 0 || mSurfaceHeight != 0) {
            mSurfaceCallback.onSurfaceAvailable(mSurfaceWidth, mSurfaceHeight);
        }
    }

    protected final void onSurfaceAvailable(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        mSurfaceCallback.onSurfaceAvailable(width, height);
    }

    protected final void onSurfaceSizeChanged(int width, int height) {
        // Only a real size change notifies the callback, so repeated reports with the same size
        // are dropped.
        if (width != mSurfaceWidth || height != mSurfaceHeight) {
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            mSurfaceCallback.onSurfaceChanged();
        }
    }

    protected final void onSurfaceDestroyed() {
        // Resetting to zero makes isReady false and lets the next setSurfaceCallback skip the
        // replay; no callback is fired.
        mSurfaceWidth = 0;
        mSurfaceHeight = 0;
    }

    public final boolean isReady() {
        return mSurfaceWidth > 0 && mSurfaceHeight > 0;
    }

    protected void applyCrop(float scaleX, float scaleY) {
        getView().setScaleX(scaleX);
        getView().setScaleY(scaleY);
    }

    /**
     * 将预览View插入到父布局的第一个位置并铺满父布局
     */
    private void addView(View view, ViewGroup parent) {
        // Index 0 puts the preview under any other children, so they draw above it.
        parent.addView(view, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
