package com.lanvitor.android.router.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One route: module name, method name and parameters. A parsed protocol keeps its query string
 * (raw params), decoded when the parameters are read.
 */
public final class RouteIntent {
    private final String mModuleName;
    private final String mMethodName;
    private final String mRawParams;
    private final Map<String, Object> mParams;

    private RouteIntent(String moduleName, String methodName, String rawParams, Map<String, Object> params) {
        mModuleName = moduleName;
        mMethodName = methodName;
        mRawParams = rawParams;
        mParams = params;
    }

    /**
     * @param params copied; may be null
     */
    public static RouteIntent createWithParams(String moduleName, String methodName, Map<String, ?> params) {
        Map<String, Object> copy = new LinkedHashMap<>();
        if (params != null) {
            copy.putAll(params);
        }
        return new RouteIntent(moduleName, methodName, null, copy);
    }

    /**
     * @param rawParams the query string of a protocol, not yet decoded
     */
    static RouteIntent createWithRawParams(String moduleName, String methodName, String rawParams) {
        return new RouteIntent(moduleName, methodName, rawParams == null ? "" : rawParams, null);
    }

    public String getModuleName() {
        return mModuleName;
    }

    public String getMethodName() {
        return mMethodName;
    }

    public boolean isRawParams() {
        return mRawParams != null;
    }

    public boolean hasParams() {
        return isRawParams() ? mRawParams.length() > 0 : !mParams.isEmpty();
    }

    public String getRawParams() {
        return mRawParams;
    }

    /**
     * The parameters; raw params are decoded on each call, so the result is always a map.
     */
    @SuppressWarnings("unchecked")
    public <V> Map<String, V> getParams() {
        return isRawParams() ? QueryString.<V>parse(mRawParams, true) : (Map<String, V>) mParams;
    }

    @Override
    public String toString() {
        return mMethodName + "/" + mModuleName + "?" + (isRawParams() ? mRawParams : mParams);
    }
}
