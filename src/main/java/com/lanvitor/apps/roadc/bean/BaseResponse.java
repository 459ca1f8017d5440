package com.lanvitor.apps.roadc.bean;

import com.lanvitor.apps.roadc.networklib.common.ResponseJson;

/**
 * The answer envelope of the app's servers: status and msg (from ResponseJson) and the data of
 * type T.
 */
public class BaseResponse<T> extends ResponseJson {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
