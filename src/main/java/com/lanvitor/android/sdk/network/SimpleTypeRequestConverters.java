package com.lanvitor.android.sdk.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Plain text for simple types: a String, number or boolean body is sent as its text, and a String
 * answer is the body's text. Other types are left to the next converter (Gson).
 */
public class SimpleTypeRequestConverters extends Converter.Factory {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (isSimple(type)) {
            return (Converter<Object, RequestBody>) value -> RequestBody.create(TEXT, String.valueOf(value));
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        if (type == String.class) {
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        return null;
    }

    private static boolean isSimple(Type type) {
        return type == String.class || type == Boolean.class || type == boolean.class
                || (type instanceof Class && (Number.class.isAssignableFrom((Class<?>) type)
                || ((Class<?>) type).isPrimitive()));
    }
}
