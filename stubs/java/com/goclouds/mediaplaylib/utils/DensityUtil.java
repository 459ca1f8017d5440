// Stand-in for mediaplaylib (com.goclouds.mediaplaylib): dp to px.
package com.goclouds.mediaplaylib.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
