/*
 * Builds a Retrofit instance over an OkHttpClient with timeouts, Stetho network inspection and a
 * header-adding interceptor, then wraps it so callers can read it. Callers set options on Builder
 * and then call build. Unset options fall back to 30-second timeouts, no extra interceptors, and
 * only the RxJava call adapter and Gson converter.
 */
package com.lanvitor.apps.roadc.networklib.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.utils.Signature;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClientUtils {
    /**
     * Default timeout in milliseconds (30 s), used for connect, read and write whenever timeOut is
     * left at 0.
     */
    private static final long TIMEOUT = 30000;

    private Retrofit retrofit;

    private HttpClientUtils(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static final class Builder {
        private CallAdapter.Factory[] mCallAdapterFactorys;
        private Converter.Factory[] mConverterFactorys;
        /**
         * Zero selects TIMEOUT; any other value is used as milliseconds for all three timeouts.
         */
        private long timeOut = 0;
        /**
         * Retrofit parses this in build, so an absolute URL must be set through baseUrl before
         * building.
         */
        private String baseUrl = "";
        private Interceptor[] mInterceptors;

        public HttpClientUtils build() {
            // The same fallback applies to all three timeouts: timeOut 0 gives 30000 ms each, and
            // timeOut 5000 gives 5000 ms each. Stetho is a network interceptor, so it sees
            // requests after all application interceptors have run.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(timeOut == 0 ? TIMEOUT : timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut == 0 ? TIMEOUT : timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut != 0 ? timeOut : TIMEOUT, TimeUnit.MILLISECONDS)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .addInterceptor(new Interceptor() {
                        // Rewrites each outgoing request with fixed headers plus the session
                        // token, read from AppSession at send time, so a changed token applies to
                        // the next request.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request originalRequest = chain.request();
                            Request.Builder requestBuilder = originalRequest.newBuilder();
                            // Only the encoded path is checked for sendSms, so a query parameter
                            // containing that text does not trigger the signature headers.
                            String url = originalRequest.url().encodedPath();
                            // Signed for every request. Other paths still send both Lanvitor
                            // headers, but with empty values.
                            Map<String, String> map = Signature.sign(originalRequest);
                            // only sendSms requests carry the signature headers
                            return chain.proceed(requestBuilder
                                    .addHeader("X-Requested-With", "XMLHttpRequest")
                                    .header("Lanvitor-Timestamp", url.indexOf("sendSms") != -1 ? map.get("Timestamp") : "")
                                    .header("Lanvitor-Sign", url.indexOf("sendSms") != -1 ? map.get("Sign") :
                                            "")
                                    .addHeader("AppName", "road")
                                    .addHeader("Authorization", "Token token=" + AppSession.getInstance().getUser().getToken())
                                    .addHeader("Lanvitor-Security-Token", AppSession.getInstance().getUser().getToken())
                                    .build());
                        }
                    });
            // Caller interceptors are registered after the header interceptor, so they run later
            // and see the added headers; a null array leaves only the built-in ones.
            if (mInterceptors != null) {
                for (Interceptor interceptor : mInterceptors) {
                    clientBuilder.addInterceptor(interceptor);
                }
            }
            OkHttpClient mOkHttpClient = clientBuilder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mOkHttpClient);
            // Caller factories are added before the built-in RxJava and Gson ones. Retrofit tries
            // factories in registration order, so caller factories win when they handle a type.
            if (mCallAdapterFactorys != null) {
                for (CallAdapter.Factory factory : mCallAdapterFactorys) {
                    retrofitBuilder.addCallAdapterFactory(factory);
                }
            }
            if (mConverterFactorys != null) {
                for (Converter.Factory factory : mConverterFactorys) {
                    retrofitBuilder.addConverterFactory(factory);
                }
            }
            // Added last so they act as fallbacks for any type the caller factories decline.
            Retrofit retrofit = retrofitBuilder
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return new HttpClientUtils(retrofit);

        }

        public Builder callAdapterFactory(CallAdapter.Factory[] callAdapterFactorys) {
            this.mCallAdapterFactorys = callAdapterFactorys;
            return this;
        }

        public Builder converterFactory(Converter.Factory[] converterFactorys) {
            this.mConverterFactorys = converterFactorys;
            return this;
        }

        /**
         * Calling with no arguments stores an empty array, so nothing is added.
         */
        public Builder interceptors(Interceptor... interceptors) {
            this.mInterceptors = interceptors;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder timeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }
    }
}
