package com.lanvitor.plugincenter.engine_lib.network;

import com.lanvitor.plugincenter.engine_lib.network.requestcall.BaseRequest;
import com.lanvitor.plugincenter.engine_lib.network.requestcall.PostRequest;

/**
 * Starts a request: get() sends its params in the query, post() as a form.
 */
public class HttpRequest {

    public static BaseRequest get() {
        return new BaseRequest();
    }

    public static BaseRequest post() {
        return new PostRequest();
    }
}
