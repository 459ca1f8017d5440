/*
 * Answers a page with the newest last-known location among the enabled location providers, as lat
 * and lng. Without fine or coarse location permission, or without any cached fix, the answer is
 * result "1". No new location request is made.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.other;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's last known position: {result: "0", lat, lng}, or result "1" when there is none or
 * no location permission.
 */
public class GPSBridge extends JarvisWebviewJsBridge<Void, Map<String, Object>> {

    @Override
    public String nameOfBridge() {
        return "GPSBridge";
    }

    @Override
    public void onTriggered(JarvisWebviewFragment fragment, String sourceUrl, Void item, JsToNativeCallBack<Map<String, Object>> callBack) {
        Context context = fragment.requireContext();
        Location best = null;
        // Either permission is enough. If both are missing, best stays null and the answer becomes
        // "1".
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers, so a disabled GPS is never asked.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The fix with the greatest time wins. For example, a gps fix at 1000 and a
                // network fix at 2000 give the network fix. Providers with no cached fix return
                // null and are skipped.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("result", best == null ? "1" : "0");
        if (best != null) {
            // Latitude and longitude go out as doubles, not strings like the result code.
            result.put("lat", best.getLatitude());
            result.put("lng", best.getLongitude());
        }
        callBack.callBack(result);
    }
}
