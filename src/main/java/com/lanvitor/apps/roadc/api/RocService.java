/*
 * Retrofit interface for the "roc" backend, reached through ApiClient.getRocService, with one
 * form-encoded POST that starts a face verification for an order.
 */
package com.lanvitor.apps.roadc.api;

import io.reactivex.Observable;

import retrofit2.ext.StandardResponse;
import retrofit2.ext.bean.StdResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RocService {

  //发起人脸验证
  @StandardResponse
  @POST("/lease/admittanceOrderApi/initFaceVerify.json")
  @FormUrlEncoded
  Observable<StdResponse<String>> getFaceCode(
      @Field("orderId") String orderId,
      @Field("metaInfo") String metaInfo);
}
