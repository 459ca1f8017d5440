/*
 * Holds the user's iid, userId, token and crossScreenTraceId, which the constructor sets together;
 * the fields stay public and mutable afterwards.
 */
package com.lanvitor.anroid.sdk.bdappinfo.model;

public class BDUserInfo {

    public BDUserInfo(String iid, String userId, String token, String crossScreenTraceId) {
        this.iid = iid;
        this.userId = userId;
        this.token = token;
        this.crossScreenTraceId = crossScreenTraceId;
    }

    /**
     * 用户Id
     */
    public String userId;

    /**
     * 用户token
     */
    public String token;

    /**
     * 用户唯一Id
     */
    public String iid;

    public String crossScreenTraceId;
}
