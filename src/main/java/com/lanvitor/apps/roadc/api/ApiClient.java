/*
 * Keeps one process-wide holder for two Retrofit service proxies. The first getInstance call
 * builds the single client, and its constructor takes one Retrofit instance each from the
 * GlobalPool groups "horizon" and "roc". Each get...Service call creates its proxy from the
 * matching Retrofit on first use and returns the cached proxy after that.
 */
package com.lanvitor.apps.roadc.api;

import com.lanvitor.android.utils.GlobalPool;

import retrofit2.Retrofit;

/**
 * Api统一处理类
 */
public class ApiClient {

  /**
   * The field is volatile so that the double-checked read in getInstance never sees a half-built
   * client.
   */
  private volatile static ApiClient INSTANCE = null;
  private Retrofit mMarcoRetrofit;
  private Retrofit mRocRetrofit;

  private HorizonService mHorizonApiService;
  private RocService mRocService;

  private ApiClient() {
    mMarcoRetrofit = GlobalPool.group("horizon").get(Retrofit.class);
    mRocRetrofit = GlobalPool.group("roc").get(Retrofit.class);
  }

  public static ApiClient getInstance() {
    if (INSTANCE == null) {
      synchronized (ApiClient.class) {
        if (INSTANCE == null) {
          INSTANCE = new ApiClient();
        }
      }
    }
    return INSTANCE;
  }

  //获取api统一调用类
  public HorizonService getHorizonService() {
    if (mHorizonApiService == null) {
      mHorizonApiService = mMarcoRetrofit.create(HorizonService.class);
    }
    return mHorizonApiService;
  }

  //获取api统一调用类
  public RocService getRocService() {
    if (mRocService == null) {
      mRocService = mRocRetrofit.create(RocService.class);
    }
    return mRocService;
  }

}
