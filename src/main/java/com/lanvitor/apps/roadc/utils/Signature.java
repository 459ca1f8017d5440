/*
 * Builds the two header values for a request from its URL, its form body and the current time.
 * Parameters go into a TreeMap, so they are ordered by name. A name that appears twice keeps only
 * its last value, and form fields override query parameters of the same name.
 */
package com.lanvitor.apps.roadc.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Signs a request: "Timestamp" is the time in seconds and "Sign" the MD5 hex of the path, the
 * query and form fields sorted by name as name=value, and the timestamp, joined by '&'.
 */
public class Signature {

    public static Map<String, String> sign(Request request) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        TreeMap<String, String> params = new TreeMap<>();
        HttpUrl url = request.url();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                params.put(form.name(i), form.value(i));
            }
        }
        // encodedPath keeps percent escapes, while the values are decoded. For example, path /a/b
        // with query x=1 and form y=2 at time 100 gives "/a/b&x=1&y=2&100".
        StringBuilder text = new StringBuilder(url.encodedPath());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append('&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append('&').append(timestamp);
        Map<String, String> result = new HashMap<>();
        result.put("Timestamp", timestamp);
        result.put("Sign", md5(text.toString()));
        return result;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            // %032x pads with leading zeros, so the hash is always 32 hex digits even when
            // BigInteger's value has fewer.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
