/*
 * Sorts numeric response codes into two fixed sets: 200, 10000 and 1 count as success, and 10001
 * and 10004 call for a new login. Any other code matches neither set.
 */
package com.lanvitor.android.rxvm2.helper;

/**
 * @desc: 响应码助手
 */
public class ResponseCodeHelper {

    private final static int SUCCESS_200 = 200;
    private final static int SUCCESS_10000 = 10000;
    private final static int SUCCESS_1 = 1;


    private final static int RELOGIN_10001 = 10001;
    private final static int RELOGIN_10004 = 10004;

    /**
     * 判断错误码是否需要重新登录
     */
    public static boolean isEnableRelogin(int code) {
        // The two sets share no code, so no code is both a success and a relogin case.
        return code == RELOGIN_10001
                || code == RELOGIN_10004;
    }

    /**
     * 校验返回错误码是否成功
     */
    public static boolean isSuccess(int responseCode) {
        return responseCode == SUCCESS_200
                || responseCode == SUCCESS_10000
                || responseCode == SUCCESS_1;
    }
}
