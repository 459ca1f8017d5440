/*
 * Builds the shared network client for the message center and hands out lazily created Retrofit
 * service proxies. The base URL comes from the host environment map entry msgCenter, and falls
 * back to the build-type host from HostType when that entry is null or empty. Two Retrofit
 * instances are built from the same client and settings. RegInfoService and SysMsgService come
 * from the first and RxService from the second, and each proxy is created on first request and
 * then reused.
 */
package com.lanvitor.apps.destiny.msg_core.api;

import android.text.TextUtils;

import com.lanvitor.android.sdk.network.SimpleTypeRequestConverters;
import com.lanvitor.apps.destiny.msg_core.app.HostType;
import com.lanvitor.fengche.envtype.HostEnvContext;
import com.lanvitor.network.NetWork;
import com.lanvitor.network.adapter.rx2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static volatile ApiClient INSTANCE;
    private Retrofit mRetrofit;
    private Retrofit mRxRetrofit;

    private ApiClient() {
        // Starts from the shared NetWork builder and caps connection setup at 3000 ms; read and
        // write timeouts are left as that builder sets them.
        OkHttpClient client = NetWork.getOkHttpBuilder()
                .connectTimeout(3000, TimeUnit.MILLISECONDS)
                .build();
        // The cast expects the host map to store the msgCenter value as a String;
        // TextUtils.isEmpty treats both null and an empty string as missing.
        String hostPath =
                (String) HostEnvContext.getInstance().getHostMap().get("msgCenter");
        if (TextUtils.isEmpty(hostPath)) {
            hostPath = HostType.getInstance().getHost();
        }
        // Retrofit consults converter factories in the order they are added, so
        // SimpleTypeRequestConverters gets the first chance and Gson handles whatever it declines.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(hostPath)
                .addConverterFactory(new SimpleTypeRequestConverters())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        mRxRetrofit = new Retrofit.Builder()
                .baseUrl(hostPath)
                .addConverterFactory(new SimpleTypeRequestConverters())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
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

    private RegInfoService mRegInfoService;

    /**
     * Creates the proxy on the first call and caches it, so later calls return the same object;
     * the other two getters follow the same pattern.
     */
    public RegInfoService getRegInfoService() {
        if (mRegInfoService == null) {
            mRegInfoService = mRetrofit.create(RegInfoService.class);
        }
        return mRegInfoService;
    }

    private SysMsgService mSysMsgService;

    public SysMsgService getSysMsgService() {
        if (mSysMsgService == null) {
            mSysMsgService = mRetrofit.create(SysMsgService.class);
        }
        return mSysMsgService;
    }

    private RxService mRxService;

    public RxService getRxService() {
        if (mRxService == null) {
            mRxService = mRxRetrofit.create(RxService.class);
        }
        return mRxService;
    }
}
