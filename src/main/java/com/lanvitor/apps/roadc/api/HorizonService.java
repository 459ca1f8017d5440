/*
 * Declares the account endpoints on the "horizon" backend as a Retrofit interface. They cover the
 * SMS captcha; login by phone captcha, Alipay auth code, one-click access token and WeChat request
 * code; phone binding; shop lookup and binding; outer platform account binding; and shop
 * recommendations. Retrofit builds each HTTP call from the method's annotations. Methods marked
 * @FormUrlEncoded send their @Field arguments as a form body, with primitives sent as their string
 * form, so isVoice true and bizType 1 become "isVoice=true" and "bizType=1". Every method wraps
 * its payload in StdResponse and returns an RxJava 2 Observable.
 */
package com.lanvitor.apps.roadc.api;

import com.lanvitor.apps.roadc.activity.mine.data.MediaDTO;
import com.lanvitor.apps.roadc.activity.mine.data.ShopDTO;
import com.lanvitor.apps.roadc.newlogin.data.dto.LoginDTO;
import com.lanvitor.apps.roadc.newlogin.data.dto.ShopTempDTO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.ext.StandardResponse;
import retrofit2.ext.bean.StdResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Each path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path part of the base URL. Obtain the proxy through ApiClient.getHorizonService so the
 * shared instance is reused. Retrofit's RxJava adapter sends the request only when the returned
 * Observable is subscribed.
 */
public interface HorizonService {

  //获取短信验证码
  @StandardResponse
  @POST("/captcha/sendSmsCaptcha.json")
  @FormUrlEncoded
  Observable<StdResponse<String>> sendCaptcha(
      @Field("phone") String phone,
      @Field("isVoice") boolean isVoice,
      @Field("bizType") int bizType
  );

  //验证码登录
  @StandardResponse
  @POST("/login/loginByPhone.json")
  @FormUrlEncoded
  Observable<StdResponse<LoginDTO>> loginByPhone(
      @Field("phone") String phone,
      @Field("captcha") String captcha,
      @Field("longitude") String longitude,
      @Field("latitude") String latitude,
      @Field("cityCode") String cityCode,
      @Field("cityName") String cityName,
      @Field("agent") int agent,
      @Field("deviceId") String deviceId,
      @Field("spm") String spm
  );

  //获取支付宝登录参数
  @StandardResponse
  @GET("/login/getAlipayLoginParam.json")
  Observable<StdResponse<String>> getAuthSign();

  //退出登录
  @StandardResponse
  @POST("/login/logout.json")
  Observable<StdResponse<Object>> logout();

  //通过授权码，授权登录
  @StandardResponse
  @POST("/login/loginByAlipay.json")
  @FormUrlEncoded
  Observable<StdResponse<LoginDTO>> loginByAlipay(
      @Field("authCode") String authCode,
      @Field("longitude") String longitude,
      @Field("latitude") String latitude,
      @Field("cityName") String cityName,
      @Field("agent") int agent,
      @Field("spm") String spm,
      @Field("deviceId") String deviceId
  );

  //一键登录
  @StandardResponse
  @POST("/login/oneClickLogin.json")
  @FormUrlEncoded
  Observable<StdResponse<LoginDTO>> aliyunLoginByPhone(
      @Field("accessToken") String accessToken,
      @Field("longitude") String longitude,
      @Field("latitude") String latitude,
      @Field("cityCode") String cityCode,
      @Field("cityName") String cityName,
      @Field("agent") int agent,
      @Field("spm") String spm,
      @Field("deviceId") String deviceId
  );

  //微信授权登录
  @StandardResponse
  @POST("/login/loginByWx.json")
  @FormUrlEncoded
  Observable<StdResponse<LoginDTO>> loginByWx(
      @Field("requestCode") String requestCode);

  //手机绑定
  @StandardResponse
  @POST("/login/bindPhone.json")
  @FormUrlEncoded
  Observable<StdResponse<LoginDTO>> bindPhone(
      @Field("phone") String phone,
      @Field("captcha") String captcha,
      @Field("wxUnionId") String wxUnionId,
      @Field("longitude") String longitude,
      @Field("latitude") String latitude,
      @Field("cityCode") String cityCode,
      @Field("cityName") String cityName,
      @Field("deviceId") String deviceId,
      @Field("agent") int agent,
      @Field("spm") String spm
  );

  //通过手机号获取店铺信息
  @StandardResponse
  @POST("/my/queryShopByPhone.json")
  @FormUrlEncoded
  Observable<StdResponse<ShopDTO>> getShopByPhone(
      @Field("phone") String phone,
      @Field("type") int type,
      @Field("captcha") String captcha
  );

  //店铺绑定
  @StandardResponse
  @POST("/my/bind.json")
  @FormUrlEncoded
  Observable<StdResponse<String>> bindShop(
      @Field("phone") String phone,
      @Field("shopCode") String shopCode,
      @Field("type") int type,
      @Field("captcha") String captcha
  );

  //获取平台账号绑定信息
  @StandardResponse
  @POST("/my/outerAccount.json")
  Observable<StdResponse<List<MediaDTO>>> getMediaBind();

  //平台账号绑定
  @StandardResponse
  @POST("/publishVideo/bindOuterAccount.json")
  @FormUrlEncoded
  Observable<StdResponse<String>> bindMedia(
      @Field("authCode") String authCode,
      @Field("platform") int platform
  );

  /**
   * Fetches recommended shops for a position and city as a list of ShopTempDTO. lon and lat are
   * sent as strings, so the caller picks their text format, and psid, mid and type are passed
   * through unchanged as form fields.
   */
  @StandardResponse
  @POST("/newcar/shop/clueRecommend.json")
  @FormUrlEncoded
  Observable<StdResponse<List<ShopTempDTO>>> getRecommendShop(
      @Field("psid") String psid,
      @Field("mid") String mid,
      @Field("type") int type,
      @Field("lon") String lon,
      @Field("lat") String lat,
      @Field("cityCode") String cityCode
  );
}
