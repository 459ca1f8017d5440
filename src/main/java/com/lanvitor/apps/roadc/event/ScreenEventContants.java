/*
 * Holds the last tap coordinates and a longitude and latitude as global static fields that any
 * code can read or overwrite.
 */
package com.lanvitor.apps.roadc.event;

/**
 * 保存坐标全局
 */
public class ScreenEventContants {

    /**
     * 点击控件X坐标
     */
    public static float xPoint;
    /**
     * 点击控件Y坐标
     */
    public static float yPoint;

    /**
     * 经纬度
     */
    public static double lon;
    public static double lat;

}
