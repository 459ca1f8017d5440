/*
 * Reports the granted and denied permission names after a request, and supplies the rationale
 * dialog text and whether the rationale is handled.
 */
package com.lanvitor.apps.roadc.utils.location;

import android.content.Context;

import java.util.List;

public interface PermissionRequestCallBack {

    void onPermissionGranted(Context context, List<String> grantedPermissions);

    void onPermissionDenied(Context context, List<String> deniedPermissions);

    String getRationaleAlertDialogTips();

    boolean isHandleRationale();

}
