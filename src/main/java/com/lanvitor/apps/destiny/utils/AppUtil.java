/*
 * Static helpers for the package manager and for starting other apps: reading this app's version
 * code, testing whether a package is installed, opening the dialer, and showing a place in a map
 * app. Both intent launches go through start, which adds the new-task flag and logs instead of
 * throwing when no app handles the intent.
 */
package com.lanvitor.apps.destiny.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public class AppUtil {

    private static final String PACKAGE_AMAP = "com.autonavi.minimap";
    private static final String PACKAGE_BAIDU_MAP = "com.baidu.BaiduMap";

    public static int getAppVersionCode(Context context) {
        try {
            // Reads the int versionCode field; if the package cannot be found, the result is 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isApplicationInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it was found.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void call(Context context, String telNumber) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber)));
    }

    /**
     * Shows the place in AMap when it is installed, else in Baidu Maps, else on AMap's web page.
     * AMap takes GCJ-02 coordinates and Baidu Maps BD-09, so each has its own pair.
     */
    public static void startMapApplication(Context context, String address, String gaoDeLongitude,
                                           String gaoDeLatitude, String baiDuLongitude, String baiDuLatitude) {
        if (context == null) {
            return;
        }
        // The address is URL-encoded so that spaces and non-ASCII text survive in the query; a
        // null address gives an empty name.
        String name = Uri.encode(address == null ? "" : address);
        String src = context.getPackageName();
        String uri;
        // AMap is checked first, so when both map apps are installed, AMap is used.
        if (isApplicationInstalled(context, PACKAGE_AMAP)) {
            uri = "androidamap://viewMap?sourceApplication=" + src + "&poiname=" + name
                    + "&lat=" + gaoDeLatitude + "&lon=" + gaoDeLongitude + "&dev=0";
        } else if (isApplicationInstalled(context, PACKAGE_BAIDU_MAP)) {
            // Baidu takes latitude before longitude, and coord_type tells it the pair is bd09ll.
            uri = "baidumap://map/marker?location=" + baiDuLatitude + "," + baiDuLongitude
                    + "&title=" + name + "&content=" + name + "&coord_type=bd09ll&src=" + src;
        } else {
            // The web fallback takes longitude first, the reverse of the Baidu order.
            uri = "https://uri.amap.com/marker?position=" + gaoDeLongitude + "," + gaoDeLatitude
                    + "&name=" + name + "&src=" + src;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private static void start(Context context, Intent intent) {
        // A non-activity context such as the application context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the failure is only logged.
            Log.w("AppUtil", "no app for " + intent.getData());
        }
    }
}
