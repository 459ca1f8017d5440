/*
 * Chooses a call adapter for each service method. Only a parameterized Observable return on a
 * method marked @StandardResponse gets the adapter built here; any other return type goes to the
 * stock RxJava 1 factory held in plain. The adapter reports the Observable's type argument as the
 * response type, so Retrofit converts bodies to it. It wraps a CallOnSubscribe, which runs the
 * call and emits the whole Response, inside StdResponseOnSubscribe.
 */
package com.lanvitor.network.adapter.rx;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.ext.StandardResponse;
import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.subscriptions.Subscriptions;

/**
 * RxJava 1 call adapters. A method marked @StandardResponse gives an Observable of its body, whose
 * StdResponse carries the request URL as its tag; other methods are adapted by Retrofit's own
 * factory.
 */
public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {

    private final CallAdapter.Factory plain = retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create();

    private RxJavaCallAdapterFactory() {
    }

    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // All three tests must pass, and the instanceof check also guards the cast below; for
        // example, a raw Observable return falls back to plain.
        if (getRawType(returnType) != Observable.class || !isStandard(annotations)
                || !(returnType instanceof ParameterizedType)) {
            return plain.get(returnType, annotations, retrofit);
        }
        // For Observable<StdResponse<User>> this gives StdResponse<User>, and a wildcard such as ?
        // extends X gives X.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Observable<?>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Observable<?> adapt(Call<Object> call) {
                return Observable.create(new StdResponseOnSubscribe<>(new CallOnSubscribe<>(call)));
            }
        };
    }

    /**
     * Shared with the RxJava 2 factory; it returns true at the first StandardResponse found and
     * false for an empty array.
     */
    public static boolean isStandard(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof StandardResponse) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs a fresh copy of the call for each subscriber, on the subscribing thread.
     */
    private static final class CallOnSubscribe<T> implements Observable.OnSubscribe<Response<T>> {
        private final Call<T> original;

        CallOnSubscribe(Call<T> original) {
            this.original = original;
        }

        @Override
        public void call(Subscriber<? super Response<T>> subscriber) {
            // A Retrofit Call can be executed only once, so each subscriber runs its own clone and
            // the original can be subscribed again.
            Call<T> call = original.clone();
            // Unsubscribing cancels the request while it is in flight.
            subscriber.add(Subscriptions.create(call::cancel));
            Response<T> response;
            try {
                response = call.execute();
            } catch (Throwable t) {
                // Errors that RxJava counts as fatal are rethrown instead of being passed to
                // onError.
                Exceptions.throwIfFatal(t);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(t);
                }
                return;
            }
            // Nothing is emitted after unsubscribe, and every HTTP status, 2xx or not, reaches
            // onNext as a Response.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }
    }
}
