/*
 * Immutable pixel width and height; toString joins them with "x", so Size(1920, 1080) prints
 * 1920x1080.
 */
package com.lanvitor.android.sdk.camera;

/**
 * A width and height in pixels.
 */
public final class Size {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        // No checks are made, so zero or negative sizes print as they are, e.g. Size(0, -1) gives
        // 0x-1.
        return mWidth + "x" + mHeight;
    }
}
