/*
 * Provides Rx transformers for StdResponse streams. They unwrap each response by its code into its
 * data, a ReloginException or a ServerErrorException. Some also run DataChecker verification and
 * report through RxVM's failure callback. Some map Mapping data to its transformed type. Separate
 * transformers set the threading, either io to the main thread or a job executor to the main
 * thread.
 */
package com.lanvitor.android.rxvm;

import com.lanvitor.android.rxvm.exception.ReloginException;
import com.lanvitor.android.rxvm.exception.ServerErrorException;
import com.lanvitor.android.rxvm.helper.JobExecutor;
import com.lanvitor.android.rxvm.helper.ResponseCodeHelper;
import com.lanvitor.android.rxvm.model.Mapping;

import retrofit2.ext.bean.StdResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxStreamHelper {


    /***
     * 响应code拦截器
     */
    public static <T extends Mapping<R>, R> Observable.Transformer<StdResponse<T>, R> composeServerStreamIo() {
        // Subscribes on the io scheduler but never switches back, so the mapping and the
        // subscriber run off the main thread unless io_main or observeOn is added downstream.
        return new Observable.Transformer<StdResponse<T>, R>() {
            @Override
            public Observable<R> call(Observable<StdResponse<T>> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .flatMap(new Func1<StdResponse<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(StdResponse<T> response) {
                                return handleResponseInner(response);
                            }
                        })
                        .map(new Func1<T, R>() {
                            @Override
                            public R call(T mapping) {
                                // transform runs only after a successful unwrap; if the success
                                // data is null, this call throws, and map turns that into an
                                // onError.
                                return mapping.transform();
                            }
                        });
            }
        };
    }


    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the upstream work to io, and observeOn delivers the results to
                // the subscriber on the Android main thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> job_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Same as io_main, except that the upstream runs on the shared
                // JobExecutor.eventExecutor instead of the io pool.
                return observable.subscribeOn(Schedulers.from(JobExecutor.eventExecutor))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * Applies no scheduler, so unwrapping runs on whatever thread the upstream emits on.
     */
    public static <T> Observable.Transformer<StdResponse<T>, T> handleResponse() {
        return new Observable.Transformer<StdResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<StdResponse<T>> observable) {
                return observable.flatMap(new Func1<StdResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(StdResponse<T> response) {
                        return handleResponseInner(response);
                    }
                });
            }
        };
    }

    /**
     * Per response, dataChecker is verified first, and the data is also verified if it is itself a
     * DataChecker; both happen before mapping.
     */
    public static <T extends Mapping<R>, R> Observable.Transformer<StdResponse<T>, R> handleResponseAndVerifyWithTransform(final DataChecker dataChecker) {
        return new Observable.Transformer<StdResponse<T>, R>() {
            @Override
            public Observable<R> call(Observable<StdResponse<T>> observable) {
                return observable.flatMap(new Func1<StdResponse<T>, Observable<R>>() {
                    @Override
                    public Observable<R> call(StdResponse<T> response) {
                        return handleResponseAndVerifyWithTransformInner(response, dataChecker);
                    }
                });
            }
        };
    }

    /**
     * Same flow with no request checker: only response data that is a DataChecker gets verified.
     */
    public static <T extends Mapping<R>, R> Observable.Transformer<StdResponse<T>, R> handleResponseAndVerifyWithTransform() {
        return new Observable.Transformer<StdResponse<T>, R>() {
            @Override
            public Observable<R> call(Observable<StdResponse<T>> observable) {
                return observable.flatMap(new Func1<StdResponse<T>, Observable<R>>() {
                    @Override
                    public Observable<R> call(StdResponse<T> response) {
                        return handleResponseAndVerifyWithTransformInner(response, null);
                    }
                });
            }
        };
    }

    /**
     * dataChecker must not be null, because the inner method calls verify on it without a check;
     * data is emitted without transform.
     */
    public static <T> Observable.Transformer<StdResponse<T>, T> handleResponseAndVerify(final DataChecker dataChecker) {
        return new Observable.Transformer<StdResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<StdResponse<T>> observable) {
                return observable.flatMap(new Func1<StdResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(StdResponse<T> response) {
                        return handleResponseAndVerifyInner(response, dataChecker);
                    }
                });
            }
        };
    }

    /**
     * Maps each Mapping to its transform result without looking at response codes, for streams
     * that are already unwrapped.
     */
    public static <T extends Mapping<R>, R> Observable.Transformer<T, R> transform() {
        return new Observable.Transformer<T, R>() {
            @Override
            public Observable<R> call(Observable<T> observable) {
                return observable.map(new Func1<T, R>() {
                    @Override
                    public R call(T mapping) {
                        return mapping.transform();
                    }
                });
            }
        };
    }


    /**
     * Skips null subscriptions and ones already cancelled.
     */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


    private static <T> Observable<T> handleResponseInner(StdResponse<T> response) {
        // ResponseCodeHelper classifies the code in order: success first, then codes that allow
        // relogin, and everything else is a server error.
        int code = response.getCode();

        if (ResponseCodeHelper.isSuccess(code)) {
            return Observable.just(response.getData());
        } else if (ResponseCodeHelper.isEnableRelogin(code)) {
            return Observable.error(new ReloginException(response.getTraceId()));
        } else {
            // The message joins the server message and the trace id with RxVM.TrackIdSplit so the
            // two can be split apart later.
            return Observable.error(new ServerErrorException(response.getMsg() + RxVM.TrackIdSplit + response.getTraceId()));
        }
    }


    private static <T> Observable<T> handleResponseAndVerifyInner(StdResponse<T> response, final DataChecker dataChecker) {
        int code = response.getCode();
        // The string form of the response tag serves as the request path in every report, so
        // getTag must not return null.
        final String url = response.getTag().toString();

        // The request checker is verified and its failures uploaded before the code is inspected,
        // so this also happens for failed responses.
        dataChecker.verify();
        dataChecker.upload(url, "request");

        if (ResponseCodeHelper.isSuccess(code)) {
            return Observable.just(response.getData()).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    RxVM.getOnFailureCallback().onStreamError(url, throwable);
                }
            });
        } else if (ResponseCodeHelper.isEnableRelogin(code)) {
            // Relogin codes are not reported to onServerError, unlike other failures.
            return Observable.error(new ReloginException(response.getTraceId()));
        } else {
            // Reported with the numeric code as text before the error is emitted downstream.
            RxVM.getOnFailureCallback().onServerError(url, Integer.toString(code), response.getMsg());
            return Observable.error(new ServerErrorException(response.getMsg() + RxVM.TrackIdSplit + response.getTraceId()));
        }
    }

    private static <T extends Mapping<R>, R> Observable<R> handleResponseAndVerifyWithTransformInner(StdResponse<T> response, final DataChecker dataChecker) {
        int code = response.getCode();
        final String url = response.getTag().toString();

        if (dataChecker != null) {
            dataChecker.verify();
            dataChecker.upload(url, "request");
        }

        if (ResponseCodeHelper.isSuccess(code)) {
            T data = response.getData();

            // Data that extends DataChecker verifies its own fields and is uploaded under type
            // "response", separately from the request checker.
            if (data instanceof DataChecker) {
                DataChecker responseChecker = (DataChecker) data;
                responseChecker.verify();
                responseChecker.upload(url, "response");
            }

            return Observable.just(data).map(new Func1<T, R>() {
                @Override
                public R call(T mapping) {
                    return mapping.transform();
                }
            }).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    RxVM.getOnFailureCallback().onStreamError(url, throwable);
                }
            });
        } else if (ResponseCodeHelper.isEnableRelogin(code)) {
            return Observable.error(new ReloginException(response.getTraceId()));
        } else {
            RxVM.getOnFailureCallback().onServerError(url, Integer.toString(code), response.getMsg());
            return Observable.error(new ServerErrorException(response.getMsg() + RxVM.TrackIdSplit + response.getTraceId()));
        }
    }


}
