/*
 * Sends a built Request through one client that every call shares, with 10-second connect and read
 * timeouts and the NetworkSdk interceptor. OkHttp runs the call on its own threads, and the body
 * is read and parsed there. Only the call into the HttpCallback is posted to the main looper, so
 * onSucceed and onFailed may touch views.
 */
package com.lanvitor.plugincenter.engine_lib.network.requestcall;

import android.os.Handler;
import android.os.Looper;

import com.lanvitor.android.sdk.network.NetworkSdk;
import com.lanvitor.plugincenter.engine_lib.network.callback.HttpCallback;
import com.lanvitor.plugincenter.engine_lib.util.JSONHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A built request, sent on OkHttp's threads; the body is parsed as JSON into the given type
 * (a String type gets the body as it is).
 */
public class RequestCall {

    /**
     * Shared, so every request reuses the same connection pool, dispatcher threads and
     * interceptor.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(NetworkSdk.HOST_SETTING)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request mRequest;

    /**
     * Package-private: code outside this package gets a RequestCall only from BaseRequest.build().
     */
    RequestCall(Request request) {
        mRequest = request;
    }

    /**
     * The cast to T is unchecked. If type doesn't match the callback's T, the ClassCastException
     * appears when onSucceed runs on the main thread, not as a "PARSE" failure.
     */
    @SuppressWarnings("unchecked")
    public <T> void enqueue(final Type type, final HttpCallback<T> callback) {
        CLIENT.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null; String.valueOf then passes the text "null".
                fail(callback, "NETWORK", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // The whole body is read into memory before the response is closed. A response
                // without a body is treated as "".
                String text = body == null ? "" : body.string();
                response.close();
                // A non-2xx status fails with the status as its code, for example "404", and the
                // reason phrase as its message. The body text is dropped.
                if (!response.isSuccessful()) {
                    fail(callback, String.valueOf(response.code()), response.message());
                    return;
                }
                final T result;
                try {
                    // Asking for String.class skips Gson and passes the raw text. For other types,
                    // Gson returns null for an empty body, so onSucceed can receive null.
                    result = type == String.class ? (T) text : JSONHelper.<T>fromJson(text, type);
                } catch (RuntimeException e) {
                    fail(callback, "PARSE", String.valueOf(e.getMessage()));
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSucceed(result);
                    }
                });
            }
        });
    }

    /**
     * Failures take the same hop to the main looper as successes, so onFailed never runs on an
     * OkHttp thread.
     */
    private static void fail(final HttpCallback<?> callback, final String code, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(code, msg);
            }
        });
    }
}
