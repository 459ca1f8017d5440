/*
 * Plain data holder with a url and token string, no logic.
 */
package com.lanvitor.apps.roadc.newlogin.data.dto;

// 获取图形验证码
public class GetCaptchaUrlByPhoneDTO {

    public String url;
    public String token;
}
