/*
 * Lazily builds one shared Retrofit client for the report endpoints and hands out its
 * UploadService proxy. The constructor reuses an OkHttpClient registered in GlobalPool's default
 * group when there is one, otherwise it builds one with 15-second connect, read and write
 * timeouts. The base URL is read from SpmHostType once, at construction, so it stays fixed for the
 * life of the instance.
 */
package com.lanvitor.anroid.sdk.bdappinfo.api;

import com.lanvitor.android.utils.GlobalPool;
import com.lanvitor.network.adapter.rx2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SpmApiClient {
    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built client
     * to other threads.
     */
    private volatile static SpmApiClient INSTANCE;

    private UploadService mApiService;
    private Retrofit mSkylineRetrofit;

    private SpmApiClient() {
        OkHttpClient client = GlobalPool.defaultGroup().get(OkHttpClient.class);
        if (null == client) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }

        mSkylineRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(SpmHostType.getInstance().getSkylineHost())
                .build();
    }

    public static SpmApiClient getInstance() {
        if (null == INSTANCE) {
            synchronized (SpmApiClient.class) {
                if (null == INSTANCE) {
                    INSTANCE = new SpmApiClient();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Creates the proxy from the shared Retrofit on the first call and returns the cached one
     * after that.
     */
    public UploadService getService() {
        if (null == mApiService) {
            mApiService = mSkylineRetrofit.create(UploadService.class);
        }
        return mApiService;
    }
}
