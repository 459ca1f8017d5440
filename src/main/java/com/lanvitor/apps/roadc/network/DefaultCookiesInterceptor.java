/*
 * An OkHttp interceptor that rebuilds form-encoded requests. It copies the existing fields,
 * appends versionNumber, token and a JSON deviceInfo object, and re-sends the result as a POST to
 * the same URL. Requests whose body is not a FormBody, including those with no body, pass through
 * unchanged. Device details are collected again for every request. md5 is a separate static
 * helper.
 */
package com.lanvitor.apps.roadc.network;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.utils.common.OnlyIdUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DefaultCookiesInterceptor implements Interceptor {

    /**
     * Set from the constructor's cookies argument and sent as the "token" form field.
     */
    private String token = "";

    private String versionNumber = "11111";


    private Map<String, String> otherMap;

    public DefaultCookiesInterceptor(String projectName, String cookies, Map<String, String> map) {
        this.versionNumber = "11111";
        this.token = cookies;
        this.otherMap = map;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = String.valueOf(request.url());

        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("appVersion", OnlyIdUtils.getAppVersion(Global.getInstance()));
        deviceInfo.put("deviceBrand", OnlyIdUtils.getDeviceBrand());
        deviceInfo.put("systemModel", OnlyIdUtils.getSystemModel());
        deviceInfo.put("systemVersion", OnlyIdUtils.getSystemVersion());
        deviceInfo.put("deviceOnlyId", OnlyIdUtils.getOnlyID(Global.getInstance()));
        deviceInfo.put("deviceType", "2");
        deviceInfo.put("fromtype", "android");
        deviceInfo.put("fromType", "2");
        // "0" when NetworkUtils reports 4G; "1" for everything else, including Wi-Fi and no
        // connection.
        if(NetworkUtils.is4G()){
            deviceInfo.put("networkType", "0");
        }else{
            deviceInfo.put("networkType", "1");
        }
        //重新构造一个表单参数
        FormBody.Builder f = new FormBody.Builder();
        RequestBody body = request.body();
        // instanceof is false for a null body, so bodiless requests take the pass-through branch.
        if (body instanceof FormBody) {
            FormBody body1 = (FormBody) body;
            FormBody formBody = body1;
            // name(i) and value(i) return decoded text, and add() encodes it again, so the copied
            // fields keep their order and content.
            for (int i = 0; i < formBody.size(); i++) {
                f.add(formBody.name(i), formBody.value(i));
            }
            // Added after the original fields, so a form that already has a token or versionNumber
            // field sends both values.
            f.add("versionNumber", versionNumber);
            f.add("token", token);
            f.add("deviceInfo", new Gson().toJson(deviceInfo));
        } else {
            return chain.proceed(request);
        }
        //重新构造一个请求的链接
        Request request1 = null;
        // post() sets the method to POST whatever the original method was, and the content type
        // comes from the new FormBody.
        request1 = request.newBuilder().url(request.url().toString()).post(f.build()).build();

        return chain.proceed(request1);
    }

    /**
     * Returns the MD5 of the string's UTF-8 bytes as 32 lowercase hex digits. A null argument
     * throws from getBytes.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"). toHexString
            // drops the leading zero, so a byte 0x0A becomes "a" and is padded to "0a".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
