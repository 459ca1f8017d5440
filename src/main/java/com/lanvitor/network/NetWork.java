/*
 * Builds and caches the app's Retrofit instances over one shared OkHttp client and picks web hosts
 * by build type. init hands the network SDK a callback that sets 15-second timeouts, the loose
 * host name verifier and a header interceptor on its OkHttp builder. getRetrofit and
 * getRx2Retrofit keep one Retrofit per base URL in separate maps for RxJava 1 and RxJava 2 call
 * adapters, each using the client from getDefaultClient. The interceptor stamps auth, app and
 * user-agent headers on every request, plus any extra headers in the shared RequestHandler.
 */
package com.lanvitor.network;

import android.content.Context;

import com.lanvitor.android.sdk.network.NetworkSdk;
import com.lanvitor.android.sdk.network.OnConfig;
import com.lanvitor.android.sdk.network.SimpleTypeRequestConverters;
import com.lanvitor.android.sdk.sdkbase.BuildType;
import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.android.utils.useragent.UserAgentUtil;
import com.lanvitor.apps.destiny.utils.AppUtil;
import com.lanvitor.network.adapter.rx.RxJavaCallAdapterFactory;
import com.lanvitor.network.adapter.rx2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWork {
    private static String HOST_NAME_H5_DEV = "http://h5-dev.example:8080";
    private static String HOST_NAME_H5_PRE = "http://h5.prepub.example";
    private static String HOST_NAME_H5_PROD = "https://www.h5-site.example";

    private static String HOST_TMALL_H5_DEV = "http://assets-dev.example:7003";
    private static String HOST_TMALL_H5_PRE = "http://assets.prepub.example";
    private static String HOST_TMALL_H5_PROD = "https://assets.example";

    /**
     * Retrofit instances keyed by base URL with RxJava 1 call adapters; pools2 holds the RxJava 2
     * ones, so one base URL can have one of each.
     */
    private static Map<String, Retrofit> pools = new ConcurrentHashMap<>();

    private static Map<String, Retrofit> pools2 = new ConcurrentHashMap<>();
    /**
     * Filled on the first getDefaultClient call and then returned as is by every later call.
     */
    private static OkHttpClient DEFAULT_CLIENT;
    private static String userAgent;

    /**
     * When non-null, sent instead of the logged-in account's token in every auth header; setting
     * it back to null restores the account token.
     */
    private static String customToken;

    /**
     * Shared by all requests through the interceptor; callers add or remove extra headers on it
     * via getRequestHandler.
     */
    private static RequestHandler requestHandler =  new RequestHandler();

    public static void init(final Context context) {
        NetworkSdk.addConfiguration(new OnConfig() {
            @Override
            public void onOkHttpConfig(OkHttpClient.Builder builder) {
                // 15 * 1000 ms gives 15-second connect, read and write timeouts.
                builder.connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                        .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                        .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                        .hostnameVerifier(new LooseHostnameVerifier())
                        .addInterceptor(initHeaderInterceptor(context));
            }
        });
    }


    public static Retrofit getRetrofit(String basePath) {
        return getRetrofit(basePath, RxJavaCallAdapterFactory.create(), pools);
    }

    public static Retrofit getRx2Retrofit(String basePath) {
        return getRetrofit(basePath, RxJava2CallAdapterFactory.create(), pools2);
    }

    private static Retrofit getRetrofit(String basePath, CallAdapter.Factory callAdapter,
                                        Map<String, Retrofit> map) {
        // Double-checked lookup: the unlocked get serves the common case. The second get under the
        // class lock stops two threads that both missed from building and storing two instances
        // for the same base URL.
        Retrofit retrofit = map.get(basePath);
        if (retrofit == null) {
            synchronized (NetWork.class) {
                retrofit = map.get(basePath);
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(basePath)
                            .addConverterFactory(new SimpleTypeRequestConverters())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(callAdapter)
                            .client(getDefaultClient())
                            .build();
                    map.put(basePath, retrofit);
                }
            }
        }
        return retrofit;
    }

    /**
     * PRE and PROD get their own hosts; any other build type falls back to the dev host.
     */
    public static String getH5Host() {
        final BuildType buildType = Sdk.getHostInfo().getBuildType();
        if(buildType == BuildType.PRE) {
            return HOST_NAME_H5_PRE;
        } else if(buildType == BuildType.PROD) {
            return HOST_NAME_H5_PROD;
        } else {
            return HOST_NAME_H5_DEV;
        }
    }

    /**
     * Same build-type mapping as getH5Host, over the asset hosts.
     */
    public static String getF2eHost() {
        final BuildType buildType = Sdk.getHostInfo().getBuildType();
        if(buildType == BuildType.PRE) {
            return HOST_TMALL_H5_PRE;
        } else if(buildType == BuildType.PROD) {
            return HOST_TMALL_H5_PROD;
        } else {
            return HOST_TMALL_H5_DEV;
        }
    }

    /**
     * Returns a builder seeded with the SDK client's settings, so callers can derive a customised
     * client without changing the shared one.
     */
    public static OkHttpClient.Builder getOkHttpBuilder() {
        return NetworkSdk.getOkHttpClient().newBuilder();
    }

    public static OkHttpClient getDefaultClient(){
        if (DEFAULT_CLIENT == null) {
            DEFAULT_CLIENT = NetworkSdk.getOkHttpClient();
        }
        return DEFAULT_CLIENT;
    }

    public static RequestHandler getRequestHandler() {
        return requestHandler;
    }

    /**
     * 初始化头部拦截器
     */
    private static Interceptor initHeaderInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // AppBuild carries the version code turned into a string, not the version name.
                String appVersionName = String.valueOf(AppUtil.getAppVersionCode(context));
                String token;
                if (customToken == null) {
                    token = Sdk.getLazyPattern().getAccountInfo().getToken();
                } else {
                    token = customToken;
                }
                String appName = Sdk.getHostInfo().getAppName();

                // Requests from the app named "tangeche" are reported under the name "destiny".
                if ("tangeche".equals(appName)) {
                    appName = "destiny";
                }

                // The user agent is computed once and cached in the static field; the lock is
                // taken on this interceptor instance.
                if (userAgent == null) {
                    synchronized (this) {
                        if (userAgent == null) {
                            userAgent = UserAgentUtil.getLanvitorWebViewUserAgent();
                        }
                    }
                }
                // The same token goes into four headers: token, _security_token, TT, and
                // Authorization as "Token token=" plus the token. addHeader appends, so a header
                // already on the request is sent twice.
                Request.Builder builder = chain.request().newBuilder()
                        .addHeader("AppName", appName)
                        .addHeader("AppBuild", appVersionName)
                        .addHeader("token", token)
                        .addHeader("_security_token", token)
                        .addHeader("Authorization", "Token token=" + token)
                        .addHeader("User-Agent", userAgent)
                        .addHeader("TT", token)
                        .addHeader("Agent", "10");
                // Extra headers are appended after the fixed ones; entries with a null key or
                // value are skipped because OkHttp's addHeader rejects nulls.
                if (requestHandler.headers.size() > 0) {
                    for (Map.Entry<String, String> entry : requestHandler.headers.entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            builder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                }
                return chain.proceed(builder.build());
            }
        };
    }

    public static String getCustomToken() {
        return customToken;
    }

    public static void setCustomToken(String customToken) {
        NetWork.customToken = customToken;
    }
}
