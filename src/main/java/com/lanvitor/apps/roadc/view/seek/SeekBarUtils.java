package com.lanvitor.apps.roadc.view.seek;

import android.content.Context;

/**
 * Size helpers of the seek bars.
 */
public class SeekBarUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
