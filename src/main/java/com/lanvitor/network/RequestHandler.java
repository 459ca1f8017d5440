/*
 * Holds extra headers by name, one value per key; NetWork's interceptor adds them to each request.
 */
package com.lanvitor.network;

import java.util.HashMap;

public class RequestHandler {

    HashMap<String, String> headers = new HashMap<>();

    public void addHeader(String key, String value){
        headers.put(key, value);
    }

    public void removeHeader(String key){
        headers.remove(key);
    }
}
