/*
 * Holds one location reading: its coordinates, a coarse country/province/city address and the
 * reading time. It is built either from an AMap fix or as a placeholder. mapLocationEvent copies
 * the fix field by field, and emptyEvent supplies -1/-1 coordinates with the current time.
 */
package com.lanvitor.android.sdk.location.entity;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.util.Date;

public class SCLocationEvent {

    public GPSInfo mGPSInfo;
    public AddressInfo mAddressInfo;
    public Date mLocationTime;

    public static class GPSInfo {

        public double mLatitude;
        public double mLongitude;

        public GPSInfo(double latitude, double longitude) {
            this.mLatitude = latitude;
            this.mLongitude = longitude;
        }
    }

    public static class AddressInfo {
        /**
         * One shared instance is handed to every event whose fix had no address text, so all of
         * those events hold the same object.
         */
        public static AddressInfo EMPTY_ADDRESS = new AddressInfo("", "", "");

        public String mCountry;
        public String mProvince;
        public String mCity;

        public AddressInfo(String country, String province, String city) {
            this.mCountry = country;
            this.mProvince = province;
            this.mCity = city;
        }
    }

    public SCLocationEvent(GPSInfo gpsInfo, AddressInfo addressInfo, Date date) {
        this.mGPSInfo = gpsInfo;
        this.mAddressInfo = addressInfo;
        this.mLocationTime = date;
    }

    public static SCLocationEvent mapLocationEvent(AMapLocation aMaposition) {
        // The fallback is chosen by the full address string, not by the country or city fields.
        // For example, a fix whose address is "" gets EMPTY_ADDRESS even if getCity() returned
        // text.
        AddressInfo addressInfo = TextUtils.isEmpty(aMaposition.getAddress()) ? AddressInfo.EMPTY_ADDRESS :
                new AddressInfo(aMaposition.getCountry(), aMaposition.getProvince(),
                        aMaposition.getCity());
        return new SCLocationEvent(new GPSInfo(aMaposition.getLatitude(), aMaposition.getLongitude()),
                addressInfo,
                new Date(aMaposition.getTime()));
    }

    public static SCLocationEvent emptyEvent() {
        return new SCLocationEvent(new GPSInfo(-1, -1), new AddressInfo("", "", ""),
                new Date(System.currentTimeMillis()));
    }
}
