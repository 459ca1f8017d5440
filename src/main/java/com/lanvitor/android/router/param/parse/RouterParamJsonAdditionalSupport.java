/*
 * Extends the router's default parameter parser so it can convert between JSON-like shapes and
 * field types with Gson. A Map or List becomes JSON text for a String or String[] field.
 * JSON-looking text, a Map or a List is deserialized into object, collection or array fields. Any
 * case not handled here, and any exception raised while converting, falls back to the parent's
 * convert.
 */
package com.lanvitor.android.router.param.parse;

import com.google.gson.Gson;
import com.lanvitor.android.router.core.Router;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 提供更加丰富的 JSON 字符串转换对象的支持（注意：如果无法解析将会调用父类方法）
 */
public class RouterParamJsonAdditionalSupport extends Router.DefaultParamParser {
    @Override
    public Object convert(Type fieldType, String fieldName, Object originField) {
        try {
            // Checked before the generic branches so that a String field receives the JSON text of
            // a Map or List instead of a parse attempt.
            if (fieldType == String.class && (originField instanceof Map || originField instanceof List)) {
                return new Gson().toJson(originField);
            }
            // Each element is serialized on its own; a string element is kept as it is, without
            // quotes.
            if (fieldType == String[].class && originField instanceof List) {
                String[] arrayResult = new String[((List) originField).size()];
                List<?> originList = (List<?>) originField;
                for (int i = 0; i < originList.size(); i++) {
                    Object element = originList.get(i);
                    arrayResult[i] = element instanceof String ? (String) element : new Gson().toJson(element);
                }
                return arrayResult;
            }
            // getRawType strips type arguments, e.g. List<Foo> gives List, so the Collection and
            // array checks below work for parameterized fields.
            Class<?> rawFieldType = Router.DefaultParamParser.getRawType(fieldType);
            if ((originField instanceof String && isLikelyJsonObject((String) originField)) ||
                    (originField instanceof Map)) {
                // Object-shaped input goes to Gson only for fields that are neither String nor a
                // collection; other fields fall through to super.
                if (rawFieldType != String.class && !Collection.class.isAssignableFrom(rawFieldType)) {
                    return new Gson().fromJson(toJsonString(originField), fieldType);
                }
            } else if ((originField instanceof String && isLikelyJsonArray((String) originField)) ||
                    (originField instanceof List)) {
                // Array-shaped input goes to Gson only for collection or array fields, e.g.
                // "[1,2]" into an int[] field.
                if (Collection.class.isAssignableFrom(rawFieldType) || rawFieldType.isArray()) {
                    return new Gson().fromJson(toJsonString(originField), fieldType);
                }
            }
        } catch (Exception ignored) {}

        return super.convert(fieldType, fieldName, originField);
    }

    /**
     * Only the first and last characters are tested, so surrounding whitespace makes this false
     * and the value is handed to super.
     */
    private static boolean isLikelyJsonObject(String targetStr) {
        return targetStr.startsWith("{") && targetStr.endsWith("}");
    }

    private static boolean isLikelyJsonArray(String targetStr) {
        return targetStr.startsWith("[") && targetStr.endsWith("]");
    }

    private static String toJsonString(Object object) {
        if (object instanceof String) {
            return (String) object;

        } else if (object instanceof List || object instanceof Map) {
            return new Gson().toJson(object);

        } else {
            // Any exception thrown here is caught in convert, which then falls back to super.
            throw new IllegalArgumentException("can't convert to JSON");
        }
    }
}
