/*
 * Turns a stream of Retrofit responses into a stream of their bodies for RxJava 1. call wraps the
 * downstream subscriber in StdResponseSubscriber and subscribes that upstream. Successful
 * responses pass their body on, with StdResponse bodies tagged with the request URL. A non-2xx
 * response becomes an HttpException error, after which upstream completion is dropped and upstream
 * errors go to the plugin handler.
 */
package com.lanvitor.network.adapter.rx;

import com.lanvitor.network.adapter.HttpException;

import retrofit2.Response;
import retrofit2.ext.bean.StdResponse;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.CompositeException;
import rx.exceptions.Exceptions;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;
import rx.plugins.RxJavaPlugins;

final class StdResponseOnSubscribe<T> implements Observable.OnSubscribe<T> {
    private final Observable.OnSubscribe<Response<T>> upstream;

    StdResponseOnSubscribe(Observable.OnSubscribe<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        upstream.call(new StdResponseSubscriber<T>(subscriber));
    }

    private static class StdResponseSubscriber<R> extends Subscriber<Response<R>> {
        private final Subscriber<? super R> subscriber;
        /**
         * Set once an HTTP error has been sent downstream, so no second terminal event reaches the
         * subscriber.
         */
        private boolean subscriberTerminated;

        StdResponseSubscriber(Subscriber<? super R> subscriber) {
            // Passing the downstream subscriber to super shares its subscription, so unsubscribing
            // downstream also unsubscribes this upstream subscriber.
            super(subscriber);
            this.subscriber = subscriber;
        }

        @Override
        public void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                //将请求 URL 作为标签记录到 StdResponse
                if (response.body() instanceof StdResponse) {
                    ((StdResponse) response.body()).setTag((response.raw().request().url().toString()));
                }
                subscriber.onNext(response.body());
            } else {
                subscriberTerminated = true;
                HttpException t = new HttpException(response);
                try {
                    subscriber.onError(t);
                } catch (OnCompletedFailedException | OnErrorFailedException | OnErrorNotImplementedException inner) {
                    // Failures thrown by the subscriber's own error handling can't be delivered
                    // downstream again, so they go to the global handler. Other throwables are
                    // first rethrown if fatal, else combined with the HTTP error.
                    RxJavaPlugins.getInstance().getErrorHandler().handleError(inner);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    CompositeException composite = new CompositeException(t, inner);
                    RxJavaPlugins.getInstance().getErrorHandler().handleError(composite);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!subscriberTerminated) {
                subscriber.onError(throwable);
            } else {
                // This should never happen! onNext handles and forwards errors automatically.
                Throwable broken = new AssertionError("This should never happen! Report as a Retrofit bug with the full stacktrace.");
                broken.initCause(throwable);
                RxJavaPlugins.getInstance().getErrorHandler().handleError(broken);
            }
        }

        @Override
        public void onCompleted() {
            if (!subscriberTerminated) {
                subscriber.onCompleted();
            }
        }
    }
}
