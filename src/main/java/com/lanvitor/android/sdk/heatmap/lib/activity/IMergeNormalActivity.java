package com.lanvitor.android.sdk.heatmap.lib.activity;

/**
 * An activity that opts its layouts out of heat-map wrapping.
 */
public interface IMergeNormalActivity {

    boolean isDoNotWrapper();

    boolean isDoNotWrapperAll();
}
