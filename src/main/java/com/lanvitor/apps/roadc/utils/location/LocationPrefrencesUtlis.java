/*
 * Stores the user's selected city, city code, province, city id and last coordinates as strings in
 * one private SharedPreferences file named by TYPE_KEY. Each accessor opens that file from the
 * given Context. Setters write with apply(), so in this process the value can be read at once
 * while it reaches disk in the background. Getters return "" for a missing key, except
 * getChooseAddressStr, which falls back to 北京. clearSharePre wipes every key in the file.
 */
package com.lanvitor.apps.roadc.utils.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class LocationPrefrencesUtlis {
    /**
     * Not final, so assigning a new value makes every accessor use a different preference file.
     */
    public static String TYPE_KEY = "LOCATION_INFO";
    /**
     * Key for the selected city's name; both getChooseAddressStr and getCityName read it.
     */
    public static final String CHOOSEADDRESSKEY = "chooseAddressKey";
    public static final String CITYCODE = "city_code";
    public static final String PRONAME = "pro_name";
    public static final String PROID = "pro_id";
    /**
     * Separate from CITYCODE; LocationHelper writes the server's city_id through setCityCode, not
     * setCityId.
     */
    public static final String CITYID = "city_id";
    public static final String LAT = "lat";//纬度
    public static final String LNG = "lng";//经度

    //选中城市
    public static String getChooseAddressStr(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, (mContext.MODE_PRIVATE));
        String chooseAddressKey = mSharedPreferences.getString(LocationPrefrencesUtlis.CHOOSEADDRESSKEY, "");
        // A missing or empty value yields 北京, so callers never get "" from this method.
        if (TextUtils.isEmpty(chooseAddressKey)) {
            return "北京";
        }
        // Reads the same key again, so the value returned is the one just checked.
        return mSharedPreferences.getString(LocationPrefrencesUtlis.CHOOSEADDRESSKEY, "");
    }

    public static void setChooseAddressStr(Context mContext, String ChooseAddressStr) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        mSharedPreferences.edit().putString(LocationPrefrencesUtlis.CHOOSEADDRESSKEY, ChooseAddressStr).apply();
    }
    /**
     * Unlike getChooseAddressStr there is no fallback, so "" means no city is stored;
     * LocationHelper relies on that to choose its first-report path.
     */
    public static String getCityName(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, (mContext.MODE_PRIVATE));
        return mSharedPreferences.getString(LocationPrefrencesUtlis.CHOOSEADDRESSKEY, "");
    }
    //选中城市对应的编码
    public static String getCityCode(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        // Holds either a server city id or the fallback "00002" written by LocationHelper.
        return mSharedPreferences.getString(LocationPrefrencesUtlis.CITYCODE, "");
    }

    public static void setCityCode(Context mContext, String cityCode) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        mSharedPreferences.edit().putString(LocationPrefrencesUtlis.CITYCODE, cityCode).apply();
    }
    //省份名称
    public static String getProName(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        return mSharedPreferences.getString(LocationPrefrencesUtlis.PRONAME, "");
    }

    public static void setProName(Context mContext, String proName) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        mSharedPreferences.edit().putString(LocationPrefrencesUtlis.PRONAME, proName).apply();
    }
    //省份编码
    public static String getProId(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        return mSharedPreferences.getString(LocationPrefrencesUtlis.PROID, "");
    }

    public static void setProId(Context mContext, String proId) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        mSharedPreferences.edit().putString(LocationPrefrencesUtlis.PROID, proId).apply();
    }
    //城市id
    public static String getCityId(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        return mSharedPreferences.getString(LocationPrefrencesUtlis.CITYID, "");
    }

    public static void setCityId(Context mContext, String cityId) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        mSharedPreferences.edit().putString(LocationPrefrencesUtlis.CITYID, cityId).apply();
    }
    //纬度
    public static String getLat(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        // Coordinates are kept as text in the form LocationHelper produces, for example "39.9", so
        // they must be parsed before any arithmetic.
        return mSharedPreferences.getString(LocationPrefrencesUtlis.LAT, "");
    }

    public static void setLat(Context mContext, String lat) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        mSharedPreferences.edit().putString(LocationPrefrencesUtlis.LAT, lat).apply();
    }
    //经度
    public static String getLng(Context mContext) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        return mSharedPreferences.getString(LocationPrefrencesUtlis.LNG, "");
    }

    public static void setLng(Context mContext, String lng) {
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
        mSharedPreferences.edit().putString(LocationPrefrencesUtlis.LNG, lng).apply();
    }

    /**
     * After clearing, getCityName returns "" and getChooseAddressStr returns 北京 until a new report
     * is stored. Any exception, such as one from a null context, is caught and ignored.
     */
    public static void clearSharePre(Context mContext) {
        try {
            SharedPreferences sharePre = mContext.getSharedPreferences(LocationPrefrencesUtlis.TYPE_KEY, mContext.MODE_PRIVATE);
            sharePre.edit().clear().apply();
        } catch (Exception e) {

        }
    }
}
