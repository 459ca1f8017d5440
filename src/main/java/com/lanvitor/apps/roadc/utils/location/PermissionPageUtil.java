package com.lanvitor.apps.roadc.utils.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user can grant this app's permissions.
 */
public class PermissionPageUtil {
    private final Context context;

    private PermissionPageUtil(Context context) {
        this.context = context;
    }

    public static PermissionPageUtil getInstance(Context context) {
        return new PermissionPageUtil(context);
    }

    /** The app's details page in the system settings. */
    public void gotoPermissionSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
