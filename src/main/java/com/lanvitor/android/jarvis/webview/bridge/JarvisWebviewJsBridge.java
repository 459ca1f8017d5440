package com.lanvitor.android.jarvis.webview.bridge;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.GsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A bridge whose page data arrives as T and whose answer is R.
 *
 * @param <T> what the page's JSON data is read into; Void for none
 * @param <R> what the bridge answers
 */
public abstract class JarvisWebviewJsBridge<T, R> implements Bridge {

    public abstract void onTriggered(JarvisWebviewFragment jarvisWebviewFragment, String sourceUrl, T item, JsToNativeCallBack<R> callBack);

    /**
     * Reads the page's data into T (an absent object counts as empty) and triggers the bridge.
     */
    @SuppressWarnings("unchecked")
    public void trigger(JarvisWebviewFragment fragment, String sourceUrl, Object data, final JsToNativeCallBack<Object> answer) {
        Type type = itemType();
        T item = null;
        if (type != Void.class) {
            Gson gson = GsonUtil.getGson();
            JsonElement json = data == null ? new JsonObject() : gson.toJsonTree(data);
            item = gson.fromJson(json, type);
        }
        onTriggered(fragment, sourceUrl, item, new JsToNativeCallBack<R>() {
            @Override
            public void callBack(R result) {
                answer.callBack(result);
            }
        });
    }

    /**
     * T as the subclass declares it; a Map when a raw subclass leaves it open.
     */
    private Type itemType() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == JarvisWebviewJsBridge.class) {
                Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
                return item instanceof Class || item instanceof ParameterizedType ? item : Map.class;
            }
            cls = cls.getSuperclass();
        }
        return Map.class;
    }
}
