package com.lanvitor.android.router.core;

import android.content.Context;

/**
 * A parsed route call, ready to run.
 */
public interface Callable<T> {
    /**
     * Runs the route. Returns the route method's result (void.class for a void method), or null
     * when no module or method matches or the parameters can't be converted; the callback then
     * gets no answer.
     */
    T call(Context context, Callback callback);
}
