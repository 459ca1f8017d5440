package com.lanvitor.android.router.core;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A route method of a module. The generated modules subclass it for each method; {@link #invoke(Map)}
 * reads the values by name (the Context under the null key) and calls the target, returning
 * void.class for a void method.
 */
public abstract class MethodInfo {
    private final BaseModule mModule;
    private final Class<?> mTargetClass;
    private final Class<?> mReturnType;
    private final String mName;
    private final ParamInfo[] mParams;

    /**
     * @param flag written by the route generator; every generated module passes false, and the
     *             router reads nothing from it
     */
    public MethodInfo(BaseModule module, Class<?> targetClass, boolean flag, Class<?> returnType, String name, ParamInfo[] params) {
        mModule = module;
        mTargetClass = targetClass;
        mReturnType = returnType;
        mName = name;
        mParams = params;
    }

    public abstract Object invoke(Map<String, Object> params);

    String getName() {
        return mName;
    }

    boolean hasParam(String name) {
        for (ParamInfo param : mParams) {
            if (param.mName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A copy of params in which each declared parameter is converted to its type. An absent
     * optional parameter stays absent; an absent required one gets null, or 0/false for a
     * primitive. Undeclared values are kept as they are.
     *
     * @throws IllegalArgumentException when a value can't be converted
     */
    Map<String, Object> convertParams(Map<String, Object> params, Router.DefaultParamParser parser) {
        Map<String, Object> result = new HashMap<>(params);
        for (ParamInfo param : mParams) {
            if (param.mOptional && params.get(param.mName) == null) {
                continue;
            }
            result.put(param.mName, parser.convert(param.mType, param.mName, params.get(param.mName)));
        }
        return result;
    }

    @Override
    public String toString() {
        return mName + "/" + mModule.moduleName() + " -> " + mTargetClass.getName() + " : " + mReturnType.getName();
    }

    public static class ParamInfo {
        private final String mName;
        private final Type mType;
        private final boolean mOptional;

        public ParamInfo(String name, Type type, boolean optional) {
            mName = name;
            mType = type;
            mOptional = optional;
        }
    }
}
