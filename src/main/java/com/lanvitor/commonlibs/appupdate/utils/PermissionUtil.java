package com.lanvitor.commonlibs.appupdate.utils;

import android.content.Context;
import android.location.LocationManager;

public class PermissionUtil {

    /**
     * Whether the location service is on, by GPS or by network.
     */
    public static boolean checkLocationPermission(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
