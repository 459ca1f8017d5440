/*
 * Builds the same url and params as a POST that carries them in a form-encoded body instead of the
 * query.
 */
package com.lanvitor.plugincenter.engine_lib.network.requestcall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A POST request whose params are sent as a form.
 */
public class PostRequest extends BaseRequest {

    @Override
    protected Request buildRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            // Params with a null value are left out of the form.
            if (param.getValue() != null) {
                body.add(param.getKey(), param.getValue());
            }
        }
        return new Request.Builder().url(mUrl).post(body.build()).build();
    }
}
