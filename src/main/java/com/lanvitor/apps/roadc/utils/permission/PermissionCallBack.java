/*
 * Callback for a permission check; a denial reports its kind as REFUSE (1) or DEFEATED (2).
 */
package com.lanvitor.apps.roadc.utils.permission;

import android.content.Context;

public interface PermissionCallBack {
    /**
     * 拒绝
     */
    int REFUSE = 1;
    int DEFEATED = 2;

    void onPermissionGranted(Context context);

    void onPermissionDenied(Context context, int type);
}
