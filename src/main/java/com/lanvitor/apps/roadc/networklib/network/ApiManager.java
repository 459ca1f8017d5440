/*
 * Creates a Retrofit service proxy for the given interface from a configured Retrofit.
 */
package com.lanvitor.apps.roadc.networklib.network;

import retrofit2.Retrofit;

public class ApiManager {
    public static <T> T initApiServer(Class<T> serviceClass, Retrofit retrofit) {
        return retrofit.create(serviceClass);
    }
}
