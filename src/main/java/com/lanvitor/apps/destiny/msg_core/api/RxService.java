/*
 * Declares the DELETE call that removes a push registration, sending its identifiers as query
 * parameters. ApiClient builds it from its second Retrofit instance, and unlike registration it
 * sends no version.
 */
package com.lanvitor.apps.destiny.msg_core.api;

import io.reactivex.Observable;

import retrofit2.ext.StandardResponse;
import retrofit2.ext.bean.StdResponse;
import retrofit2.http.DELETE;
import retrofit2.http.Query;

public interface RxService {

    @DELETE("v1/util/jpush/reginfo")
    @StandardResponse
    Observable<StdResponse<Object>> deleteRegInfo(@Query("userId") String userId,
            @Query("regId") String regId, @Query("app") String app,
            @Query("appKeyAlias") String appKeyAlias,
            @Query("env") String env,
            @Query("platform") String platform);
}
