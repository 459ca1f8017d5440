package com.lanvitor.network.adapter;

import retrofit2.Response;

/**
 * An answer with a non-2xx HTTP status.
 */
public class HttpException extends RuntimeException {

    public HttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
    }
}
