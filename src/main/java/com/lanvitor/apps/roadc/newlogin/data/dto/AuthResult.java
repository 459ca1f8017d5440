/*
 * Holds four string results of an authorization, readable only through getters.
 */
package com.lanvitor.apps.roadc.newlogin.data.dto;

public class AuthResult {
    private String resultCode;
    private String userId;
    private String alipayOpenId;
    private String authCode;

    public String getResultCode() {
        return resultCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getAuthCode() {
        return authCode;
    }
}
