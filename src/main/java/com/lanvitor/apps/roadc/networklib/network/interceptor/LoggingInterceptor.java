/*
 * OkHttp interceptor that logs form-encoded request parameters, times the network call and logs
 * the response body text. It then returns a rebuilt response whose body has everything up to and
 * including the first "</pre>" removed. Reading the body consumes it, so the response must be
 * rebuilt from the string. All output goes through LogUtils.i, so nothing is printed unless
 * LogUtils.isDebug is true.
 */
package com.lanvitor.apps.roadc.networklib.network.interceptor;

import android.text.TextUtils;

import com.lanvitor.apps.roadc.networklib.utils.LogUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // 打印请求消息
        RequestBody requestBody = request.body();
        // Only FormBody bodies are logged; a null body fails instanceof, and JSON or multipart
        // bodies skip this block.
        if (requestBody instanceof FormBody) {
            FormBody body = (FormBody) requestBody;
            int size = body.size();
            if (size > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append("{");
                for (int i = 0; i < size ; i++) {
                    String key = body.name(i);
                    String value = body.value(i);
                    sb.append(key);
                    sb.append(":");
                    sb.append(value);
                    // A comma goes only between pairs, so fields a=1 and b=2 print as {a:1,b:2}.
                    if (i < size - 1) {
                        sb.append(",");
                    }
                }
                StringBuffer stringBuffer = sb.append("}");
                LogUtils.i(TAG, "请求行:" + request.toString() + String.format("\n请求参数:\n %s", stringBuffer.toString()));
            }
        }

        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        // The difference is in nanoseconds, and dividing by 1e6 gives milliseconds: 12,345,678 ns
        // prints as 12.3ms.
        long t2 = System.nanoTime();


        // 读取响应体字符串
        String string = new String(response.body().bytes());
        if (!TextUtils.isEmpty(string)) {
            LogUtils.i(TAG, String.format("响应行: %s", response.toString()) + "\n" + String.format("Access Server in %.1fms" + " ,返回值: %s", (t2 - t1) / 1e6d, string));
        } else {
            // An empty body becomes the literal text "null", and that text becomes the new
            // response body.
            string = "null";
        }

        if (string.indexOf("</pre>") > -1) {
            // Adding 6, the length of "</pre>", drops the marker itself, so "<pre>x</pre>{...}"
            // becomes "{...}".
            string = string.substring(string.indexOf("</pre>") + 6);
        }

        // The original content type is kept on the rebuilt body.
        return response.newBuilder()
            .body(ResponseBody.create(response.body().contentType(), string))
            .build();
    }
}
