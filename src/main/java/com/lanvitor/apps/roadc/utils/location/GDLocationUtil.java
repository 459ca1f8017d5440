/*
 * Wraps the AMap location client for one-shot positioning, and init must run first to set the SDK
 * privacy flags and build the shared static client and its options. getCurrentLocation checks
 * location permission, registers a new listener and starts the client. The first non-null fix
 * stops the client and is passed to the caller. A successful fix is kept in sLocation, so later
 * getLocation calls return it without locating again. unRegisterLocationListener and destroy act
 * on the same static client.
 */
package com.lanvitor.apps.roadc.utils.location;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;

public class GDLocationUtil {

    private static AMapLocationClient mlocationClient;
    public static AMapLocationClientOption mLocationOption = null;
    public static AMapLocation sLocation = null;


    private static AMapLocationListener listener1 = null;

    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static void init(Context mContext) {
        try {
            // The privacy flags are set before the client is constructed. Any exception from these
            // steps is caught and logged, which leaves the client unset if construction failed.
            ServiceSettings.updatePrivacyAgree(mContext, true);
            ServiceSettings.updatePrivacyShow(mContext, true, true);
            mlocationClient = new AMapLocationClient(mContext);

            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // One-shot mode, so each startLocation call yields a single result instead of periodic
            // updates.
            mLocationOption.setOnceLocation(true);

            mLocationOption.setOnceLocationLatest(true);

            // Network timeout in milliseconds: 20000 ms is 20 seconds.
            mLocationOption.setHttpTimeOut(20000);

            // Caching is turned off so each request produces a fresh fix rather than a stored one.
            mLocationOption.setLocationCacheEnable(false);
            mlocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GPS错误", "初始化SDK出错");
        }
    }

    public static void getLocation(Context context, MyLocationListener listener) {
        // Only a successful fix is cached. After a failure, or before any fix, this asks the SDK
        // again; once a fix is cached, the same one is returned for the rest of the process.
        if (sLocation == null) {
            getCurrentLocation(context, listener);
        }else {
            listener.result(sLocation);
        }
    }

    public static void getCurrentLocation(Context mContext, MyLocationListener listener) {
        // Contexts that are not a FragmentActivity get no permission check, no location and no
        // callback at all.
        if (mContext instanceof FragmentActivity) {
            PermissionUtils.checkLocationPermission(((FragmentActivity) mContext), new PermissionCallBack() {
                @Override
                public void onPermissionGranted(Context mContext) {
                    try {
                        // Without a prior init the client is null, the method returns here, and
                        // the caller's listener is never called.
                        if (mlocationClient == null) {
                            return;
                        }
                        // A new listener is created on every granted request and kept in
                        // listener1, so unRegisterLocationListener removes only the most recent
                        // one.
                        listener1 = new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation sLocation) {
                                if (sLocation != null) {
                                    // Stops after the first non-null fix and, if it succeeded,
                                    // caches it for getLocation.
                                    mlocationClient.stopLocation();
                                    if (sLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                                        GDLocationUtil.sLocation = sLocation;
                                    }
                                    if (listener != null) {
                                        listener.result(sLocation);
                                    }
                                } else {
                                    // A null result leaves the client running and reports nothing
                                    // to the caller.
                                    Log.e("TAG", "errCode: location is null");
                                }
                            }
                        };
                        mlocationClient.setLocationListener(listener1);
                        mlocationClient.startLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionDenied(Context mContext, int deniedResId) {
                    listener.erro();

                }
            });
        }
    }

    public static void unRegisterLocationListener() {
        if (mlocationClient != null && listener1 != null) {
            mlocationClient.unRegisterLocationListener(listener1);
        }
    }

    public static void destroy() {
        // Requires init to have built the client.
        mlocationClient.onDestroy();
    }


    /**
     * result receives every non-null fix, including failed ones whose error code is not
     * LOCATION_SUCCESS, so callers must check the code or the coordinates. In this class erro is
     * called only when permission is denied.
     */
    public interface MyLocationListener {
        void result(AMapLocation sLocation);

        void erro();
    }

}
