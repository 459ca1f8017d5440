package com.lanvitor.segment;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Entry of the shared UI pieces (title bar, load view, refresh layout, dialogs, toasts).
 */
public class Segment {

    /**
     * The application context.
     */
    public static Context getContext() {
        return Utils.getApp();
    }

    private Segment() {
    }
}
