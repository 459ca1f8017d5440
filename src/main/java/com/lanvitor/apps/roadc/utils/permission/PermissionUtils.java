package com.lanvitor.apps.roadc.utils.permission;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.AndPermission;

/**
 * Asks for the runtime permissions of a feature. The callback hears onPermissionGranted once all
 * are granted, or onPermissionDenied with REFUSE (the user said no and may be asked again) or
 * DEFEATED (denied for good: only the system settings can grant it now).
 */
public class PermissionUtils {

    /** Storage, to pick or save pictures and videos. */
    public static void checkWritePermissionsRequest(FragmentActivity activity, PermissionCallBack callBack) {
        request(activity, callBack, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The camera, and storage for the photo it takes. */
    public static void checkCameraPermissions(FragmentActivity activity, PermissionCallBack callBack) {
        request(activity, callBack, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Placing phone calls. */
    public static void checkPhonePermissions(FragmentActivity activity, PermissionCallBack callBack) {
        request(activity, callBack, Manifest.permission.CALL_PHONE);
    }

    public static void checkLocationPermission(FragmentActivity activity, PermissionCallBack callBack) {
        request(activity, callBack, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void request(final FragmentActivity activity, final PermissionCallBack callBack, String... permissions) {
        if (activity == null) {
            return;
        }
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> {
                    if (callBack != null) {
                        callBack.onPermissionGranted(activity);
                    }
                })
                .onDenied(denied -> {
                    if (callBack != null) {
                        callBack.onPermissionDenied(activity, AndPermission.hasAlwaysDeniedPermission(activity, denied)
                                ? PermissionCallBack.DEFEATED : PermissionCallBack.REFUSE);
                    }
                })
                .start();
    }
}
