/*
 * Collects a url and params, then turns them into an OkHttp GET that appends each param to the
 * url's query, in insertion order. build() makes an immutable Request from them, so later url or
 * param calls don't change a RequestCall that was already built. PostRequest overrides only
 * buildRequest.
 */
package com.lanvitor.plugincenter.engine_lib.network.requestcall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request: the url and the params, which go into the query.
 */
public class BaseRequest {

    protected String mUrl;
    /**
     * LinkedHashMap keeps params in the order they were added. A repeated key replaces the earlier
     * value but keeps its first position.
     */
    protected final Map<String, String> mParams = new LinkedHashMap<>();

    public BaseRequest url(String url) {
        mUrl = url;
        return this;
    }

    public BaseRequest param(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(buildRequest());
    }

    protected Request buildRequest() {
        // HttpUrl.get throws IllegalArgumentException when mUrl is not a well-formed http or https
        // url.
        HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url.build()).get().build();
    }
}
