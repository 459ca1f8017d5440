package com.lanvitor.apps.roadc.view.share;

import android.graphics.Bitmap;

/**
 * Receives a share image drawn from a view; the bitmap is null when it could not be made.
 */
public interface ShareCallBack {

    void getScoll(Bitmap bitmap);
}
