/*
 * Integer codes that pages pass when starting one another for a result and when answering.
 */
package com.lanvitor.apps.roadc.utils;

//页面传值 resultCode
public class ConstantResultCode {

    public final static int TO_AREA_CODE = 111;
    public final static int TO_MID_FILTER_CODE = 112;//更多参数
    public final static int TO_EDIT_NICKNAME_CODE = 114;
    public final static int TO_LOGIN_VERIFY_CODE = 113;
    /**
     * Shares 115 with CHOOSE_SEARCH_CAR_RESULT_CODE, so a result handler sees the same number for
     * both.
     */
    public final static int TO_SEARCH_CAR_RESULT_CODE = 115;//搜同款
    public final static int CHOOSE_SEARCH_CAR_RESULT_CODE = 115;//选择搜同款
    public final static int TO_EDIT_PHONE_CODE = 116;//输入手机号
    public final static int TO_FOLLOW_SALE_GUANZHU = 117;//关注一手车
    public final static int TO_SAFE_WEB =  120;//安全出价

}
