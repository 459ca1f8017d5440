/*
 * Runs one location request through the AMap client and reports the outcome as a key/value map via
 * Router.invokeCallback, under the caller's request code. open checks permission and whether any
 * location provider is on, normalises the timing and accuracy limits, then lets the client deliver
 * fixes at the chosen interval. The listener keeps the most accurate fix in a shared result map
 * and saves it as JSON in SharedPreferences after every successful fix. It stops the client once
 * an end condition holds. When no live fix can be fetched, getLastResult answers from the saved
 * JSON; last does only that.
 */
package com.lanvitor.android.sdk.map.router;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitor.android.router.core.Router;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 高德定位
 */
public class AmapRouter {

    /**
     * Request code for the system permission dialog. It also appears in the "failure:100" location
     * type that requestPermission writes.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 100;
    /**
     * Lower bound for the update interval: a requested 500 ms becomes 1000 ms.
     */
    private static final Long MIN_INTERVAL = 1000L;
    private static final String PREF_GPS = "PREF_AMAP_GPS";
    private static final String PREF_GPS_KEY = "PREF_AMAP_GPS_KEY";
    private static final String TAG = "AmapRouter";
    private static final String HAS_PERMISSION = "hasPermission";
    private static final String IS_ENABLE = "isEnable";
    private static final String LOCATION_TYPE = "locationType";
    private static final String GEO_POINT = "geopoint";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String DISTRICT = "district";
    private static final String ALTITUDE = "altitude";
    private static final String ACCURACY = "accuracy";
    private static final String SPEED = "speed";
    private static final String G_COORD = "gcoord";
    private static final String TIMESTAMP = "timestamp";

    /**
     * 获得上一次保存的位置信息
     *
     * @param fragmentActivity
     * @param requestCode
     */
    public static void last(Context fragmentActivity, int requestCode) {
        // Unlike open, no permission or provider check runs here, so the map holds only what
        // getLastResult adds.
        Map<String, Object> result = new HashMap<>(30);
        //获取SharedPreferences对象
        SharedPreferences sharedPref = fragmentActivity.getSharedPreferences(PREF_GPS, Context.MODE_PRIVATE);
        getLastResult(requestCode, result, sharedPref);
    }

    /**
     * 开启定位功能
     *
     * @param fragmentActivity 当前activity
     * @param minInterval      定位时间间隔
     * @param timeout          最大定位超时间隔
     * @param locationTimeout  最短等待时间
     * @param minAccuracy      最小精度
     * @param requestPermission 是否请求权限
     * @param requestCode      定位结果回调的key
     */
    public static void open(
            final Context fragmentActivity,
            Long minInterval,
            final Long timeout,
            Long locationTimeout,
            Float minAccuracy, Boolean requestPermission,
            final int requestCode) {
        final Map<String, Object> result = new HashMap<>(30);
        // True only when both coarse and fine location are granted.
        result.put(HAS_PERMISSION, hasLocationPermission(fragmentActivity));

        if (requestPermission == null) {
            requestPermission = false;
        }

        // 没有定位权限
        if (!((boolean) result.get(HAS_PERMISSION))) {
            // 请求权限
            if (requestPermission) {
                // The callback fires right away with a "failure:100" type and does not wait for
                // the user's answer. The context must be an Activity on this path, or the cast
                // fails.
                requestPermission((Activity) fragmentActivity, result);
            } else {
                result.put(LOCATION_TYPE, "failure"); // 失败类型
            }
            Router.invokeCallback(requestCode, result);
            return;
        }

        // 定位开关是否关闭
        result.put(IS_ENABLE, isLocationEnabled(fragmentActivity));

        //获取SharedPreferences对象
        final SharedPreferences sharedPref = fragmentActivity.getSharedPreferences(PREF_GPS, Context.MODE_PRIVATE);

        // With both the GPS and network providers off, the saved fix is returned instead, marked
        // as last.
        if (!((Boolean) result.get(IS_ENABLE))) {
            // 定位开关已经关闭
            getLastResult(requestCode, result, sharedPref);
            return;
        }

        // 定位间隔
        long minInterval_l = 2000;

        // A null or negative value keeps the 2000 ms default, and values below 1000 are raised to
        // 1000.
        if (minInterval != null && minInterval >= 0) {
            minInterval_l = minInterval < MIN_INTERVAL ? MIN_INTERVAL : minInterval;
        }

        // 最短等待时间
        long locationTimeout_l = 0;
        if (locationTimeout != null && locationTimeout >= 0) {
            locationTimeout_l = locationTimeout;
        }
        // 最大定位时间
        long timeout_l = 3000;
        // The overall timeout is raised to at least the minimum wait, e.g. timeout 1000 with
        // locationTimeout 5000 gives 5000. A null or negative timeout keeps 3000 without that
        // adjustment, even if locationTimeout is larger.
        if (timeout != null && timeout >= 0) {
            timeout_l = timeout < locationTimeout_l ? locationTimeout_l : timeout;
        }
        // 如果最大定位时间为0，则返回上一次记录
        if (timeout_l == 0) {
            getLastResult(requestCode, result, sharedPref);
            return;
        }

        float minAccuracy_f = 100;
        // A null or negative value keeps 100 as the limit. The listener treats a smaller accuracy
        // value as better.
        if (minAccuracy != null && !(minAccuracy < 0)) {
            minAccuracy_f = minAccuracy;
        }
        final long timeout_final = timeout_l;
        final long locationTimeout_final = locationTimeout_l;
        final float minAccuracy_final = minAccuracy_f;
        final boolean requestPermission_final = requestPermission;

        //初始化定位
        final AMapLocationClient mLocationClient = new AMapLocationClient(fragmentActivity);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(minInterval_l);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Elapsed realtime is used so that wall-clock changes during the request don't affect the
        // measured duration.
        final long startTime = SystemClock.elapsedRealtime();
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Every delivered fix runs through this listener until a stop branch destroys the
                // client. The map captured above persists across these calls.
                if (aMapLocation.getErrorCode() == 0) {
                    float tmpPrecision = 0;
                    // A stored accuracy of 0 is read as "no fix yet", so the first fix always
                    // wins. After that, only a strictly smaller value replaces the location
                    // fields: 30 then 50 keeps 30, while 30 then 20 takes 20.
                    if (result.containsKey(ACCURACY) && result.get(ACCURACY) != null) {
                        tmpPrecision = (float) result.get(ACCURACY);
                    }
                    float accuracy = aMapLocation.getAccuracy();
                    // 首次定位或精度更高时更新结果
                    if (tmpPrecision == 0 || tmpPrecision > accuracy) {
                        result.put(GEO_POINT, String.valueOf(aMapLocation.getLatitude()) + "," + String.valueOf(aMapLocation.getLongitude()));
                        result.put(LATITUDE, aMapLocation.getLatitude());
                        result.put(LONGITUDE, aMapLocation.getLongitude());
                        result.put(CITY, aMapLocation.getCity());
                        result.put(STATE, aMapLocation.getProvince());
                        result.put(DISTRICT, aMapLocation.getDistrict());
                        result.put(ALTITUDE, aMapLocation.getAltitude());
                        result.put(ACCURACY, accuracy);
                        result.put(SPEED, aMapLocation.getSpeed());
                        result.put(G_COORD, "GCJ02");
                        // This timestamp is elapsed time since boot, not wall-clock time.
                        result.put(TIMESTAMP, SystemClock.elapsedRealtime());
                    }
                    Log.d(TAG, result.toString());
                    Gson gson = new Gson();
                    // Saved on every successful fix, including fixes that did not improve the
                    // result. The cache therefore matches the current best fix and also carries
                    // the permission and enabled flags.
                    sharedPref.edit().putString(PREF_GPS_KEY, gson.toJson(result)).apply();
                    // 不需要等待
                    if (locationTimeout_final == 0) {
                        Router.invokeCallback(requestCode, result);
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        return;
                    }
                    // 计算定位获取的时长
                    long current = SystemClock.elapsedRealtime();
                    long diffTime = current - startTime;
                    Log.d(TAG, "TIME DIFF:" + Long.toString(diffTime) + "ms");

                    // 超过最大定位时间
                    if (diffTime >= timeout_final) {
                        Router.invokeCallback(requestCode, result);
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        return;
                    }
                    // 精度符合获取等待定位至结束
                    if (aMapLocation.getAccuracy() <= minAccuracy_final && diffTime >= locationTimeout_final) {
                        Router.invokeCallback(requestCode, result);
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        return;
                    }
                } else {
                    // Any error stops the client first, so no further fixes arrive after this
                    // callback.
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.d(TAG, aMapLocation.getErrorInfo());
                    // 错误码12：没有权限，需要请求权限
                    if (aMapLocation.getErrorCode() == 12) {
                        result.put(HAS_PERMISSION, false);
                        if (requestPermission_final) {
                            requestPermission((Activity) fragmentActivity, result);
                        } else {
                            result.put(LOCATION_TYPE, "failure");
                        }
                        Router.invokeCallback(requestCode, result);
                        return;
                    }
                    result.put(LOCATION_TYPE, "failure");
                    Router.invokeCallback(requestCode, result);
                }
            }
        });
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Merges the saved JSON over whatever the caller already put in result, then forces isEnable
     * to false and the type to last. With nothing saved, the type is failure instead. Gson
     * restores numbers as Double, so accuracy and coordinates come back as Double rather than
     * their live types.
     */
    private static void getLastResult(int requestCode, Map<String, Object> result, SharedPreferences sharedPref) {
        //在PREF_GPS中读取PREF_GPS_KEY
        String lastResult = sharedPref.getString(PREF_GPS_KEY, null);
        if (TextUtils.isEmpty(lastResult)) {
            result.put(LOCATION_TYPE, "failure");
            Router.invokeCallback(requestCode, result);
        } else {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            result.putAll((Map<String, Object>) new Gson().fromJson(lastResult, type));
            result.put(IS_ENABLE, false);
            result.put(LOCATION_TYPE, "last");
            Router.invokeCallback(requestCode, result);
        }
    }


    /**
     * Only starts the system dialog; the grant result is not observed here. The caller reports
     * failure with code 100 in the type.
     */
    private static void requestPermission(Activity fragmentActivity, Map<String, Object> result) {
        ActivityCompat.requestPermissions(fragmentActivity, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_CODE);
        result.put(LOCATION_TYPE, "failure" + ":" + PERMISSIONS_REQUEST_CODE);
    }

    /**
     * True when either the GPS or the network provider is on. A missing LocationManager counts as
     * off.
     */
    private static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (gps_enabled || network_enabled) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A failed package lookup is printed and counts as not granted.
     */
    private static boolean hasLocationPermission(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            return selfPermissionGranted(context, targetSdkVersion, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && selfPermissionGranted(context, targetSdkVersion, Manifest.permission.ACCESS_FINE_LOCATION);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Below Android 6.0, permissions are granted at install, so the default true stands. For apps
     * targeting older versions on newer devices, PermissionChecker is used, which also considers
     * app-ops.
     */
    private static boolean selfPermissionGranted(Context context, int targetSdkVersion, String permission) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                result = ContextCompat.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                result = PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }
}
