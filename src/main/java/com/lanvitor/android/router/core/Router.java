package com.lanvitor.android.router.core;

import android.content.Context;
import android.util.Log;

import com.lanvitor.android.router.param.parse.RouterParamJsonAdditionalSupport;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * The router. A protocol "scheme://method/module[/module2...]?params" (the scheme is not looked
 * at) runs the route method of that name in each module (RouteModules$$module), with the
 * parameters converted to the types that the method declares and the Context under the null key.
 * <p>
 * A method that declares "__RouterId__" gets the id of the caller's callback (0 without one)
 * and answers it through {@link #invokeCallback}; for any other method the router answers the
 * callback with the method's result (a Map as it is, an Observable's items as they come, else
 * under "result"). An unknown module or method is logged and answers nothing.
 */
public final class Router {
    static final String ROUTER_ID = "__RouterId__";
    private static final String TAG = "Router";

    public static final ProtocolParser DEFAULT_PROTOCOL_PARSER = Router::parseProtocol;

    private static final DefaultParamParser PARAM_PARSER = new RouterParamJsonAdditionalSupport();
    private static final List<ParseInterceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();
    private static final Map<Integer, Callback> CALLBACKS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static volatile ProtocolParser sProtocolParser;

    private Router() {
    }

    /**
     * @return the parser set before, or null when it was the default one
     */
    public static ProtocolParser setProtocolParser(ProtocolParser parser) {
        ProtocolParser previous = sProtocolParser;
        sProtocolParser = parser;
        return previous;
    }

    public static ProtocolParser getProtocolParser() {
        ProtocolParser parser = sProtocolParser;
        return parser == null ? DEFAULT_PROTOCOL_PARSER : parser;
    }

    /**
     * Interceptors see every parse, in the order they were added.
     */
    public static void addParseInterceptor(ParseInterceptor interceptor) {
        INTERCEPTORS.add(interceptor);
    }

    /**
     * A protocol that can't be parsed is logged and gives a call that does nothing.
     */
    public static Callable<?> parse(String protocol) {
        try {
            return parse(getProtocolParser().parse(protocol));
        } catch (Exception e) {
            Log.w(TAG, "can't parse " + protocol, e);
            return (context, callback) -> null;
        }
    }

    public static Callable<?> parse(RouteIntent... intents) {
        return new InterceptorChain(new ArrayList<>(INTERCEPTORS), 0, intents).proceed(intents);
    }

    /**
     * @return false when the protocol can't be parsed or a route is not found
     */
    public static boolean start(Context context, String protocol) {
        return parse(protocol).call(context, null) != null;
    }

    public static boolean start(Context context, RouteIntent... intents) {
        return parse(intents).call(context, null) != null;
    }

    /**
     * Answers the callback registered under this id; it stays registered for later answers.
     */
    public static void invokeCallback(int id, Map<String, Object> result) {
        invokeCallback(id, result, false);
    }

    /**
     * @param remove the last answer: the callback is removed
     */
    public static void invokeCallback(int id, Map<String, Object> result, boolean remove) {
        Callback callback = remove ? CALLBACKS.remove(id) : CALLBACKS.get(id);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static void removeCallback(int id) {
        CALLBACKS.remove(id);
    }

    private static Object call(Context context, Callback callback, RouteIntent[] intents) {
        Object result = null;
        boolean routed = true;
        for (RouteIntent intent : intents) {
            result = call(context, callback, intent);
            routed &= result != null;
        }
        return routed ? result : null;
    }

    private static Object call(Context context, Callback callback, RouteIntent intent) {
        BaseModule module = RouteModules.get(intent.getModuleName());
        MethodInfo method = module == null ? null : module.method(intent.getMethodName());
        if (method == null) {
            Log.w(TAG, "no route for " + intent);
            return null;
        }
        Map<String, Object> params = new HashMap<>(intent.<Object>getParams());
        params.put(null, context);
        boolean answersItself = method.hasParam(ROUTER_ID);
        int id = 0;
        if (answersItself) {
            if (callback != null) {
                id = NEXT_ID.getAndIncrement();
                CALLBACKS.put(id, callback);
            }
            params.put(ROUTER_ID, id);
        }
        try {
            params = method.convertParams(params, PARAM_PARSER);
        } catch (RuntimeException e) {
            CALLBACKS.remove(id);
            Log.w(TAG, "bad params for " + method + ": " + intent, e);
            return null;
        }
        Object result = method.invoke(params);
        if (callback != null && !answersItself) {
            answer(callback, result);
        }
        return result;
    }

    private static void answer(Callback callback, Object result) {
        if (!(result instanceof Observable)) {
            callback.onResult(toResultMap(result));
            return;
        }
        boolean[] answered = {false};
        ((Observable<?>) result).subscribe(item -> {
            answered[0] = true;
            callback.onResult(toResultMap(item));
        }, error -> callback.onResult(Collections.singletonMap("error", String.valueOf(error.getMessage()))), () -> {
            if (!answered[0]) {
                callback.onResult(new HashMap<>());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toResultMap(Object result) {
        if (result instanceof Map) {
            return (Map<String, Object>) result;
        }
        Map<String, Object> map = new HashMap<>();
        if (result != void.class) {
            map.put("result", result);
        }
        return map;
    }

    /**
     * "scheme://method/module1/module2?query" or "method/module1/module2?query" gives one intent
     * per module, all with the raw query (everything after the first '?').
     */
    private static RouteIntent[] parseProtocol(String protocol) throws MalformedURLException {
        int query = protocol.indexOf('?');
        Uri uri = Uri.parse(query < 0 ? protocol : protocol.substring(0, query));
        List<String> parts = new ArrayList<>();
        if (uri.getAuthority() != null && uri.getAuthority().length() > 0) {
            parts.add(uri.getAuthority());
        }
        for (String part : uri.getPath().split("/")) {
            if (part.length() > 0) {
                parts.add(part);
            }
        }
        if (parts.size() < 2) {
            throw new MalformedURLException("no method and module in " + protocol);
        }
        String rawParams = query < 0 ? "" : protocol.substring(query + 1);
        RouteIntent[] intents = new RouteIntent[parts.size() - 1];
        for (int i = 1; i < parts.size(); i++) {
            intents[i - 1] = RouteIntent.createWithRawParams(parts.get(i), parts.get(0), rawParams);
        }
        return intents;
    }

    public interface ProtocolParser {
        RouteIntent[] parse(String protocol) throws Exception;
    }

    private static final class InterceptorChain implements ParseInterceptor.Chain {
        private final List<ParseInterceptor> mInterceptors;
        private final int mIndex;
        private final RouteIntent[] mIntents;

        InterceptorChain(List<ParseInterceptor> interceptors, int index, RouteIntent[] intents) {
            mInterceptors = interceptors;
            mIndex = index;
            mIntents = intents;
        }

        @Override
        public RouteIntent[] routeIntents() {
            return mIntents;
        }

        @Override
        public Callable<?> proceed(RouteIntent[] routeIntents) {
            if (mIndex < mInterceptors.size()) {
                return mInterceptors.get(mIndex).intercept(new InterceptorChain(mInterceptors, mIndex + 1, routeIntents));
            }
            return (Callable<Object>) (context, callback) -> call(context, callback, routeIntents);
        }
    }

    /**
     * Converts a parameter value to the type that a route method declares, or throws
     * IllegalArgumentException. Strings (from a protocol) and numbers convert to numbers and
     * booleans ("true"/"false", or a number: 0 is false), scalars to String, a List, an array or a
     * single value to an array or collection, a Map to a HashMap. A missing value is null, or
     * 0/false for a primitive.
     */
    public static class DefaultParamParser {

        public Object convert(Type fieldType, String fieldName, Object originField) {
            Class<?> rawType = getRawType(fieldType);
            if (originField == null) {
                return rawType.isPrimitive() ? Array.get(Array.newInstance(rawType, 1), 0) : null;
            }
            Class<?> boxedType = rawType.isPrimitive() ? Array.get(Array.newInstance(rawType, 1), 0).getClass() : rawType;
            if (boxedType.isInstance(originField)) {
                return originField;
            }
            boolean scalar = originField instanceof String || originField instanceof Number || originField instanceof Boolean;
            if (boxedType == String.class && scalar) {
                return String.valueOf(originField);
            }
            if (Number.class.isAssignableFrom(boxedType) && (originField instanceof String || originField instanceof Number)) {
                BigDecimal number = new BigDecimal(originField.toString().trim());
                if (boxedType == Integer.class) return number.intValue();
                if (boxedType == Long.class) return number.longValue();
                if (boxedType == Double.class) return number.doubleValue();
                if (boxedType == Float.class) return number.floatValue();
                if (boxedType == Short.class) return number.shortValue();
                if (boxedType == Byte.class) return number.byteValue();
            }
            if (boxedType == Boolean.class && originField instanceof Number) {
                return ((Number) originField).doubleValue() != 0;
            }
            if (boxedType == Boolean.class && originField instanceof String) {
                String text = ((String) originField).trim();
                if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
                    return Boolean.valueOf(text);
                }
                return new BigDecimal(text).signum() != 0;
            }
            if (rawType.isArray() || Collection.class.isAssignableFrom(rawType)) {
                List<Object> items = toList(originField);
                if (rawType.isArray()) {
                    Object array = Array.newInstance(rawType.getComponentType(), items.size());
                    for (int i = 0; i < items.size(); i++) {
                        Array.set(array, i, convert(rawType.getComponentType(), fieldName, items.get(i)));
                    }
                    return array;
                }
                if (rawType.isAssignableFrom(ArrayList.class)) return items;
                if (rawType.isAssignableFrom(HashSet.class)) return new HashSet<>(items);
            }
            if (originField instanceof Map && rawType.isAssignableFrom(HashMap.class)) {
                return new HashMap<>((Map<?, ?>) originField);
            }
            throw new IllegalArgumentException("can't convert " + fieldName + " to " + fieldType + ": " + originField);
        }

        public static Class<?> getRawType(Type type) {
            if (type instanceof Class) {
                return (Class<?>) type;
            }
            if (type instanceof ParameterizedType) {
                return getRawType(((ParameterizedType) type).getRawType());
            }
            if (type instanceof GenericArrayType) {
                return Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
            }
            return Object.class; // type variables and wildcards
        }

        private static List<Object> toList(Object value) {
            if (value instanceof Collection) {
                return new ArrayList<>((Collection<?>) value);
            }
            if (value.getClass().isArray()) {
                List<Object> items = new ArrayList<>();
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
                return items;
            }
            return new ArrayList<>(Arrays.asList(value));
        }
    }
}
