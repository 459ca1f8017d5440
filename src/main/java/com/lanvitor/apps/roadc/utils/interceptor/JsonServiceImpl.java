/*
 * Lets ARouter turn objects into JSON text and back by handing each call to a new Gson instance.
 * There is no shared state and nothing to set up.
 */
package com.lanvitor.apps.roadc.utils.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonServiceImpl implements SerializationService {

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return new Gson().fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return new Gson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a reflect Type instead of a Class, so generic targets such as a list of beans keep
        // their element type.
        return new Gson().fromJson(input, clazz);
    }

    @Override
    public void init(Context context) {

    }
}
