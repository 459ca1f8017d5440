/*
 * Maps the kit's integer permission types to Android permission or permission-group names, and
 * back. The forward method gives one name per type. The reverse method accepts a group name or any
 * of its listed member permissions, so ACCESS_COARSE_LOCATION and the location group both give
 * PERMISSION_LOCATION.
 */
package com.lanvitor.android.scs.sdk.privacykit;

import android.Manifest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc: 隐私协议的常量
 */
public class SCSPrivacyConstants {

    /** 操作常量-->系统权限的对应关系 **/
    public final static int PERMISSION_UN_SUPPORT = -1; // 不支持的类型
    public final static int PERMISSION_LOCATION = 1; // 定位权限
    public final static int PERMISSION_STORAGE = 2; // 存储权限
    public final static int PERMISSION_CAMERA = 3; // 相机权限
    public final static int PERMISSION_AUDIO = 4; //录音权限
    public final static int PERMISSION_READ_PHONE_STATE = 5; //读取电话信息权限
    public final static int PERMISSION_NOTIFICATION = 6; //通知权限
    public final static int PERMISSION_THIRD_DATA_SHARED = 7; //第三方SDK数据共享

    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionType {

    }

    /**
     * PrivacyKit常量权限类型 转 系统权限
     */
    public static String convertPrivacyKitConstantsToSystemPermission(@PermissionType int type) {
        // Stays empty for PERMISSION_NOTIFICATION, PERMISSION_THIRD_DATA_SHARED,
        // PERMISSION_UN_SUPPORT and any value not listed.
        String enumStr = "";
        switch (type) {
            case PERMISSION_LOCATION:
                // Location and storage map to group names rather than single permissions; the
                // reverse method also accepts these group names, so the type comes back unchanged.
                enumStr = Manifest.permission_group.LOCATION;
                break;
            case PERMISSION_STORAGE:
                enumStr = Manifest.permission_group.STORAGE;
                break;
            case PERMISSION_CAMERA:
                enumStr = Manifest.permission.CAMERA;
                break;
            case PERMISSION_AUDIO:
                enumStr = Manifest.permission.RECORD_AUDIO;
                break;
            case PERMISSION_READ_PHONE_STATE:
                // Execution carries on into the notification case, which only breaks, so the
                // result stays READ_PHONE_STATE.
                enumStr = Manifest.permission.READ_PHONE_STATE;
            case PERMISSION_NOTIFICATION:
                // 通知权限无对应的系统权限
                break;
            default:
                break;
        }

        return enumStr;
    }

    /**
     * 系统权限 转 PrivacyKit常量权限类型
     */
    public static @PermissionType
    int convertSystemPermissionToPrivacyKitConstants(String sysPermissionStr) {

        // The argument must not be null, because a switch on a null String throws
        // NullPointerException; any name not listed gives PERMISSION_UN_SUPPORT.
        switch (sysPermissionStr) {
            case Manifest.permission_group.LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return PERMISSION_LOCATION;
            case Manifest.permission_group.STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return PERMISSION_STORAGE;
            case Manifest.permission.CAMERA:
                return PERMISSION_CAMERA;
            case Manifest.permission.RECORD_AUDIO:
                return PERMISSION_AUDIO;
            case Manifest.permission.READ_PHONE_STATE:
                return PERMISSION_READ_PHONE_STATE;
            default:
                return PERMISSION_UN_SUPPORT;
        }
    }


}
