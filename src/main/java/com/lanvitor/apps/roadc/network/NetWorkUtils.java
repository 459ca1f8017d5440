package com.lanvitor.apps.roadc.network;

import com.lanvitor.android.sdk.network.NetworkSdk;
import com.lanvitor.apps.BuildConfig;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.networklib.network.ApiManager;
import com.lanvitor.apps.roadc.networklib.network.HttpClientUtils;
import com.lanvitor.apps.roadc.networklib.network.interceptor.LoggingInterceptor;

import okhttp3.Interceptor;

/**
 * 网络请求入口: the ApiServer of the app's server, with the user's token in every form.
 */
public class NetWorkUtils {

    private static volatile NetWorkUtils INSTANCE;

    private final ApiServer mApiServer;

    private NetWorkUtils() {
        Interceptor cookies = new DefaultCookiesInterceptor("road", Global.getInstance().getUSER_TOKEN(), null);
        mApiServer = ApiManager.initApiServer(ApiServer.class, new HttpClientUtils.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .interceptors(cookies, new LoggingInterceptor(), NetworkSdk.HOST_SETTING)
                .build()
                .getRetrofit());
    }

    public static NetWorkUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (NetWorkUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetWorkUtils();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The next getInstance() builds the client again, with the token of the user now signed in.
     */
    public static synchronized void reset() {
        INSTANCE = null;
    }

    public ApiServer requestApi() {
        return mApiServer;
    }
}
