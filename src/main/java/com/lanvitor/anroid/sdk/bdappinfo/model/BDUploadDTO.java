/*
 * Builds the string map of upload parameters in its constructor. Keys passed through safePut are
 * left out when their value is null. The keys status, os, spmTrackId and businessName are always
 * added, and spmTrackId becomes an empty string when it is null or empty.
 */
package com.lanvitor.anroid.sdk.bdappinfo.model;

import android.text.TextUtils;

import com.lanvitor.anroid.sdk.bdappinfo.BDAppInfo;

import java.util.HashMap;

public class BDUploadDTO extends HashMap<String, String> {

    public BDUploadDTO(String userId,
                       String iid,
                       String token,
                       String spmTrackId,
                       String imei,
                       String androidId,
                       String oaid,
                       String oaidMd5,
                       String mac,
                       String mac1,
                       String status) {
        safePut("userId", userId);
        safePut("iid", iid);
        safePut("token", token);
        // appSource is fixed at "1" and os at "0", whatever the arguments are.
        safePut("appSource", "1");
        safePut("imei", imei);
        safePut("androidId", androidId);
        safePut("oaid", oaid);
        safePut("oaidMd5", oaidMd5);
        safePut("mac", mac);
        safePut("mac1", mac1);
        put("status", status);
        put("os", "0");
        put("spmTrackId", TextUtils.isEmpty(spmTrackId) ? "" : spmTrackId);
        // businessName is read from the shared BDAppInfo.INSTANCE when the constructor runs.
        put("businessName", BDAppInfo.INSTANCE.getAppName());
    }

    /**
     * Leaves the key absent on null, but an empty string is still stored.
     */
    private void safePut(String key, String value) {
        if (value != null) {
            put(key, value);
        }
    }
}
