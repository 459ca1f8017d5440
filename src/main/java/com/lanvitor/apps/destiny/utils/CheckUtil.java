package com.lanvitor.apps.destiny.utils;

public class CheckUtil {

    /**
     * A mainland China mobile number: 11 digits, starting with 13 to 19.
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
