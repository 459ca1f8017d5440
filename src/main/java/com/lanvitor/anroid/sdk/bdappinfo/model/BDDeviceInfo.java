/*
 * Plain holder for the device identifiers imei, mac, androidId and oaid, all public and mutable.
 */
package com.lanvitor.anroid.sdk.bdappinfo.model;

public class BDDeviceInfo {

    /**
     * 设备唯一Id
     */
    public String imei;

    /**
     * 设备Mac地址
     */
    public String mac;

    /**
     * 设备Android Id
     */
    public String androidId;

    public String oaid;
}
