/*
 * Supplies user identity values: userId, token, IID and crossScreenTraceId.
 */
package com.lanvitor.anroid.sdk.bdappinfo.utils;

public interface IBDUserInfo {

    String getUserId();

    String getToken();

    String getIID();

    String getCrossScreenTraceId();

}
