package com.lanvitor.android.sdk.network;

import com.lanvitor.android.sdk.sdkbase.BaseUrlSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared OkHttpClient, configured by the host app, and the Retrofit services of the SDKs.
 */
public class NetworkSdk {

    /**
     * System property: a base such as http://127.0.0.1:8080. When set, every request of the
     * app's clients goes to that scheme, host and port with its path and query kept.
     */
    public static final String HOST_PROPERTY = "roadc.host";

    private static final List<OnConfig> CONFIGS = new ArrayList<>();
    private static final Map<Class<?>, BaseUrlSelector> SELECTORS = new HashMap<>();
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static OkHttpClient sClient;

    public static synchronized void addConfiguration(OnConfig config) {
        CONFIGS.add(config);
        sClient = null;
        SERVICES.clear();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (OnConfig config : CONFIGS) {
                config.onOkHttpConfig(builder);
            }
            sClient = builder.addInterceptor(HOST_SETTING).build();
        }
        return sClient;
    }

    /**
     * Carries out HOST_PROPERTY, read at each request; without the property a request keeps its
     * host.
     */
    public static final Interceptor HOST_SETTING = chain -> {
        Request request = chain.request();
        String host = System.getProperty(HOST_PROPERTY);
        HttpUrl target = host == null || host.isEmpty() ? null : HttpUrl.parse(host);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    };

    public static synchronized void putServiceFactory(Class<?> service, BaseUrlSelector selector) {
        SELECTORS.put(service, selector);
        SERVICES.remove(service);
    }

    public static synchronized <T> T getService(Class<T> service) {
        Object instance = SERVICES.get(service);
        if (instance == null) {
            instance = new Retrofit.Builder()
                    .baseUrl(SELECTORS.get(service).getUrl())
                    .client(getOkHttpClient())
                    .addConverterFactory(new SimpleTypeRequestConverters())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(service);
            SERVICES.put(service, instance);
        }
        return service.cast(instance);
    }
}
