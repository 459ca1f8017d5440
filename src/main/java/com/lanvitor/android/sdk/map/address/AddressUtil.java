/*
 * Turns a coordinate into a readable address through AMap reverse geocoding, and passes it to a
 * listener together with the same point as a map LatLng. The search is asynchronous, so the
 * listener is called later from the search callback. If the search object can't be created, or the
 * result has no address, the listener gets a fixed fallback text instead. A null listener is
 * accepted and simply receives nothing.
 */
package com.lanvitor.android.sdk.map.address;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 地址信息工具
 *
 */

public class AddressUtil {

    public interface AddressResultListener {

        /**
         * 获取到具体位置信息
         *
         * @param position
         * @param formatLocation
         */
        void onGetLocationResult(LatLng position, String formatLocation);

    }

    public static void getLocationNameByPosition(Context context, final LatLonPoint latLonPoint,
                                                 final AddressResultListener listener) {
        GeocodeSearch geocoderSearch;
        try {
            geocoderSearch = new GeocodeSearch(context.getApplicationContext());
        } catch (AMapException e) {
            // No search could be made: the fallback text is the answer.
            if (listener != null) {
                listener.onGetLocationResult(convertToLatLng(latLonPoint), "暂未查询到合适的地址信息");
            }
            return;
        }
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                    Log.e("Location_FCMap", regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    if (listener != null) {
                        // The success text is the formatted address with a "附近" suffix. The point
                        // passed back is the query point, not one taken from the result.
                        listener.onGetLocationResult(convertToLatLng(latLonPoint), regeocodeResult.getRegeocodeAddress().getFormatAddress() + "附近");
                    }
                } else {
                    if (listener != null) {
                        listener.onGetLocationResult(convertToLatLng(latLonPoint), "暂未查询到合适的地址信息");
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {

            }
        });

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * This is the inverse of convertToLatLonPoint and copies latitude and longitude unchanged. A
     * null point throws.
     */
    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
