/*
 * Retrofit interface for two form-encoded POST endpoints, both marked StandardResponse and wrapped
 * in StdResponse. SpmApiClient supplies the base URL and the Gson and RxJava2 adapters that these
 * return types rely on.
 */
package com.lanvitor.anroid.sdk.bdappinfo.api;

import com.lanvitor.anroid.sdk.bdappinfo.model.BDUploadDTO;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmDTO;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.ext.StandardResponse;
import retrofit2.ext.bean.StdResponse;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadService {
    /**
     * Returns a plain Call, so the caller chooses whether to execute it or enqueue it. FieldMap
     * sends each entry of the DTO as a form field, and Retrofit requires that parameter to be a
     * Map.
     */
    @StandardResponse
    @FormUrlEncoded
    @POST("/client/report.json")
    Call<StdResponse<Object>> deviceInfo( @FieldMap BDUploadDTO dto);

    /**
     * Returns a cold Observable through the RxJava2 adapter, so no request is sent until it is
     * subscribed. Retrofit leaves null field values out of the form.
     */
    @StandardResponse
    @FormUrlEncoded
    @POST("/client/match.json")
    Observable<StdResponse<SpmDTO>> getSpmInfo(@Field("UDID") String udid,
                                               @Field("appName") String appName,
                                               @Field("defaultSpm") String defaultSpm,
                                               @Field("defaultSpmName") String defaultSpmName,
                                               @Field("os") Integer os,
                                               @Field("imei") String imei,
                                               @Field("androidId") String androidId,
                                               @Field("oaid") String oaid,
                                               @Field("mac") String mac,
                                               @Field("mac1") String mac1,
                                               @Field("businessName") String businessName);
}
