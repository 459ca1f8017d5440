package com.lanvitor.android.router.core;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A route call built in code: create(module, method), put the parameters, then call.
 */
public final class IntellijCall implements Callable<Object> {
    private final String mModuleName;
    private final String mMethodName;
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    private IntellijCall(String moduleName, String methodName) {
        mModuleName = moduleName;
        mMethodName = methodName;
    }

    public static IntellijCall create(String moduleName, String methodName) {
        return new IntellijCall(moduleName, methodName);
    }

    /**
     * One call per module of a protocol ("road://open/a/b?x=1" gives a and b), each with the
     * protocol's parameters.
     *
     * @throws Exception when the protocol can't be parsed
     */
    public static IntellijCall[] create(String protocol) throws Exception {
        RouteIntent[] intents = Router.getProtocolParser().parse(protocol);
        IntellijCall[] calls = new IntellijCall[intents.length];
        for (int i = 0; i < intents.length; i++) {
            calls[i] = create(intents[i].getModuleName(), intents[i].getMethodName());
            calls[i].mParams.putAll(intents[i].<Object>getParams());
        }
        return calls;
    }

    public IntellijCall put(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public Object call(Context context) {
        return call(context, null);
    }

    @Override
    public Object call(Context context, Callback callback) {
        return Router.parse(RouteIntent.createWithParams(mModuleName, mMethodName, mParams)).call(context, callback);
    }
}
