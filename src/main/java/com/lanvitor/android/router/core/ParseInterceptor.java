package com.lanvitor.android.router.core;

/**
 * Sees each parsed route before it runs; see {@link Router#addParseInterceptor(ParseInterceptor)}.
 */
public interface ParseInterceptor {

    Callable<?> intercept(Chain chain);

    interface Chain {
        RouteIntent[] routeIntents();

        /**
         * Hands the intents to the next interceptor, or builds the call after the last one.
         */
        Callable<?> proceed(RouteIntent[] routeIntents);
    }
}
