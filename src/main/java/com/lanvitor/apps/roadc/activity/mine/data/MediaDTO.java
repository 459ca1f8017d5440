/*
 * Plain data holder for one linked media account and its uid.
 */
package com.lanvitor.apps.roadc.activity.mine.data;

public class MediaDTO {

    public String avatar;
    public String nickName;
    public String openId;
    public String platform;
    /**
     * 集客帐号
     */
    public String uid;


}
