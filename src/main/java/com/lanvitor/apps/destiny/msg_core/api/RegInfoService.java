/*
 * Declares the form-encoded POST calls that report a user's push registration to the message
 * center and return a PushUserDTO wrapped in a StdResponse. Both methods send the same seven
 * fields and differ only in path, the second adding a noauth segment.
 */
package com.lanvitor.apps.destiny.msg_core.api;

import com.lanvitor.apps.destiny.msg_core.data.dto.PushUserDTO;

import io.reactivex.Observable;

import retrofit2.ext.StandardResponse;
import retrofit2.ext.bean.StdResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegInfoService {

    //传参为appName
    @StandardResponse
    @POST("v1/util/jpush/reginfo")
    @FormUrlEncoded
    Observable<StdResponse<PushUserDTO>> postRegInfo(@Field("userId") String userId,
            @Field("regId") String regId,
            @Field("app") String app,
            @Field("appKeyAlias") String appKeyAlias,
            @Field("version") String version,
            @Field("env") String env,
            @Field("platform") String platform);

    /**
     * Takes the same arguments in the same order as postRegInfo, so a caller can switch between
     * the two without reordering anything.
     */
    @StandardResponse
    @POST("v1/util/jpush/reginfo/noauth")
    @FormUrlEncoded
    Observable<StdResponse<PushUserDTO>> postRegInfoNoAuth(@Field("userId") String userId,
            @Field("regId") String regId,
            @Field("app") String app,
            @Field("appKeyAlias") String appKeyAlias,
            @Field("version") String version,
            @Field("env") String env,
            @Field("platform") String platform);
}
