/*
 * Classifies integer response codes: isSuccess accepts only 200 and 10000, isEnableRelogin accepts
 * only 10001 and 10004, so any other code matches neither and no code matches both.
 */
package com.lanvitor.android.rxvm.helper;

/**
 * 帮助类, 判断返回码
 */
public class ResponseCodeHelper {

    private static final int SUCCESS_200 = 200; //成功
    private static final int SUCCESS_10000 = 10000;

    private static final int RELOGIN_10001 = 10001; //登录过期
    private static final int RELOGIN_10004 = 10004;


    //成功返回码
    public static boolean isSuccess(int code) {
        if (code == SUCCESS_200 || code == SUCCESS_10000) {
            return true;
        }
        return false;
    }

    //登录返回码
    public static boolean isEnableRelogin(int code) {
        if (code == RELOGIN_10001 || code == RELOGIN_10004) {
            return true;
        }
        return false;
    }
}
