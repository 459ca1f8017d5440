package com.lanvitor.android.router.core;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts between a query string (a=1&b[]=2&c[d]=3) and a parameter map.
 * "key[]" collects values into a List and "key[sub]" into a nested Map; other values are Strings.
 */
public final class QueryString {

    private QueryString() {
    }

    /**
     * @param query  text after the '?', may be null or empty
     * @param decode URL-decode keys and values (UTF-8, '+' is a space)
     */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> parse(String query, boolean decode) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (query == null || query.length() == 0) {
            return (Map<String, V>) result;
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (decode) {
                key = decode(key);
                value = decode(value);
            }
            put(result, key, value);
        }
        return (Map<String, V>) result;
    }

    /**
     * The reverse of {@link #parse}: values are URL-encoded, Maps become "key[sub]=", Lists and
     * arrays "key[]=", and null values are left out.
     *
     * @param prefix the enclosing key for nested maps, null at the top level
     */
    public static String toFormString(Map<?, ?> params, String prefix) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                String key = encode(String.valueOf(entry.getKey()));
                append(sb, prefix == null ? key : prefix + "[" + key + "]", entry.getValue());
            }
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Map) {
            String nested = toFormString((Map<?, ?>) value, key);
            if (nested.length() > 0) {
                sb.append(sb.length() > 0 ? "&" : "").append(nested);
            }
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                append(sb, key + "[]", item);
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                append(sb, key + "[]", Array.get(value, i));
            }
        } else {
            sb.append(sb.length() > 0 ? "&" : "").append(key).append('=').append(encode(String.valueOf(value)));
        }
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> map, String key, String value) {
        int open = key.indexOf('[');
        String[] path = open <= 0 || !key.endsWith("]") ? new String[0]
                : key.substring(open + 1, key.length() - 1).split("\\]\\[", -1);
        // Only the last part may be "[]": "a[][b]" is not nested, its key stays as it is.
        for (int i = 0; i < path.length - 1; i++) {
            if (path[i].length() == 0) {
                path = new String[0];
            }
        }
        if (path.length == 0) {
            map.put(key, value);
            return;
        }
        String name = key.substring(0, open);
        for (int i = 0; i < path.length; i++) {
            if (path[i].length() == 0) {
                Object list = map.get(name);
                if (!(list instanceof List)) {
                    list = new ArrayList<>();
                    map.put(name, list);
                }
                ((List<Object>) list).add(value);
                return;
            }
            Object child = map.get(name);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                map.put(name, child);
            }
            map = (Map<String, Object>) child;
            name = path[i];
        }
        map.put(name, value);
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text; // a stray '%' keeps the text as it is
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
