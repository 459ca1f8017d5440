/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel.
 */
package com.lanvitor.library.pagetrackplugin;

import android.content.Context;

public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
