/*
 * Supplies reusable RxJava transformers that move work onto background threads with results on the
 * Android main thread, and that turn StdResponse envelopes into data or typed errors. Each
 * response handler reads the code through ResponseCodeHelper: success emits the data, or completes
 * empty when data is null; relogin codes emit ReloginException; any other code emits
 * ServerErrorException carrying the message and trace id. The verifying variants also run
 * DataChecker.verify then upload, and report server and stream errors to RxVM's data-checker
 * callback, using the response tag as the url. RxSubscriber turns these two exception types into
 * messages for the UI.
 */
package com.lanvitor.android.rxvm2;

import com.lanvitor.android.rxvm2.exception.ReloginException;
import com.lanvitor.android.rxvm2.exception.ServerErrorException;
import com.lanvitor.android.rxvm2.helper.JobExecutor;
import com.lanvitor.android.rxvm2.helper.ResponseCodeHelper;
import com.lanvitor.android.rxvm2.model.Mapping;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.ext.bean.StdResponse;

public class RxStreamHelper {

    /**
     * Upstream work runs on the Rx io scheduler and every downstream event is delivered on the
     * main thread; apply it with compose.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same as io_main, except that upstream runs on the executor held in
     * JobExecutor.eventExecutor.
     */
    public static <T> ObservableTransformer<T, T> job_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.from(JobExecutor.eventExecutor))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<StdResponse<T>, T> handleResponse() {
        return new ObservableTransformer<StdResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<StdResponse<T>> response) {
                return response.flatMap(new Function<StdResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final StdResponse<T> response) throws Exception {
                        return handleResponseInner(response);
                    }
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <T extends Mapping<R>, R> ObservableTransformer<T, R> transform() {
        return new ObservableTransformer<T, R>() {
            @Override
            public ObservableSource<R> apply(Observable<T> upstream) {
                return upstream.map(new Function<T, R>() {
                    @Override
                    public R apply(T t) throws Exception {
                        return t.transform();
                    }
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <T extends Mapping<R>, R> ObservableTransformer<StdResponse<T>, R> handleResponseAndVerifyWithTransform() {
        return new ObservableTransformer<StdResponse<T>, R>() {
            @Override
            public ObservableSource<R> apply(Observable<StdResponse<T>> response) {
                return response.flatMap(new Function<StdResponse<T>, ObservableSource<R>>() {
                    @Override
                    public ObservableSource<R> apply(final StdResponse<T> response) throws Exception {
                        return handleResponseAndVerifyWithTransformInner(response, null);
                    }
                });
            }
        };
    }

    /**
     * The same checker instance is used for every response in the stream, and its failure list is
     * shared across them.
     */
    public static <T extends Mapping<R>, R> ObservableTransformer<StdResponse<T>, R> handleResponseAndVerifyWithTransform(final DataChecker dataChecker) {
        return new ObservableTransformer<StdResponse<T>, R>() {
            @Override
            public ObservableSource<R> apply(Observable<StdResponse<T>> response) {
                return response.flatMap(new Function<StdResponse<T>, ObservableSource<R>>() {
                    @Override
                    public ObservableSource<R> apply(final StdResponse<T> response) throws Exception {
                        return handleResponseAndVerifyWithTransformInner(response, dataChecker);
                    }
                });
            }
        };
    }

    /**
     * Unlike the transform variant, this needs a non-null checker, because the inner method calls
     * verify on it without a null check.
     */
    public static <T> ObservableTransformer<StdResponse<T>, T> handleResponseAndVerify(final DataChecker dataChecker) {
        return new ObservableTransformer<StdResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<StdResponse<T>> response) {
                return response.flatMap(new Function<StdResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final StdResponse<T> response) throws Exception {
                        return handleResponseAndVerifyInner(response, dataChecker);
                    }
                });
            }
        };
    }

    /**
     * 取消订阅
     */
    public static void unsubscribe(Disposable disposable) {
        // Accepts null and already-disposed subscriptions and leaves them alone, so it can be
        // called repeatedly.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 处理网络返回数据的信息
     */
    private static <T> Observable<T> handleResponseInner(StdResponse<T> response) {
        // Example: code 10000 with data d emits d and completes; code 10004 errors with a
        // ReloginException holding the trace id; code 500 errors with a ServerErrorException whose
        // message is msg, then TrackIdSplit, then traceId.
        int code = response.getCode();
        if (ResponseCodeHelper.isSuccess(code)) {
            // RxJava 2 cannot emit null, so a successful response without data completes with no
            // item.
            if (response.getData() == null) {
                return Observable.empty();
            } else {
                return Observable.just(response.getData());
            }
        } else if (ResponseCodeHelper.isEnableRelogin(code)) {
            return Observable.error(new ReloginException(response.getTraceId()));
        } else {
            return Observable.<T>error(new ServerErrorException(response.getMsg() + RxVM.TrackIdSplit + response.getTraceId()));
        }
    }

    /**
     * 处理网络返回数据的信息, 还做了数据检查和统计.
     */
    private static <T> Observable<T> handleResponseAndVerifyInner(StdResponse<T> response, final DataChecker dataChecker) {
        int code = response.getCode();
        // Requires the response to carry a tag; its string form is the url used in every report
        // below.
        final String url = response.getTag().toString();
        //首先完成对输入参数的校正
        dataChecker.verify();
        // The request-side check is uploaded before the code is inspected, so its failures are
        // reported even when the server returns an error.
        dataChecker.upload(url, "request");
        if (ResponseCodeHelper.isSuccess(code)) {
            if (response.getData() == null) {
                return Observable.empty();
            } else {
                return Observable.just(response.getData()).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxVM.getOnFailureCallback().onStreamError(url, throwable);
                    }
                });
            }
        } else if (ResponseCodeHelper.isEnableRelogin(code)) {
            return Observable.error(new ReloginException(response.getTraceId()));
        } else {
            // Server errors are reported to the callback before the error is emitted; relogin
            // codes are not reported.
            RxVM.getOnFailureCallback().onServerError(url, Integer.toString(code), response.getMsg());
            return Observable.<T>error(new ServerErrorException(response.getMsg() + RxVM.TrackIdSplit + response.getTraceId()));
        }
    }

    /**
     * 处理网络返回数据的信息, 还做了数据检查和统计.
     */
    private static <T extends Mapping<R>, R> Observable<R> handleResponseAndVerifyWithTransformInner(final StdResponse<T> response, final DataChecker dataChecker) {
        int code = response.getCode();
        final String url = response.getTag().toString();
        //首先完成对输入参数的校正
        if (dataChecker != null) {
            dataChecker.verify();
            dataChecker.upload(url, "request");
        }
        if (ResponseCodeHelper.isSuccess(code)) {
            T t = response.getData();
            //如果返回数据是可验证的数据, 校验数据
            if(t instanceof DataChecker){
                // A payload that is itself a DataChecker validates its own fields, and they are
                // uploaded under "response".
                final DataChecker d = (DataChecker) t;
                d.verify();
                d.upload(url, "response");
            }
            // The instanceof test is false for null, so null data skips the response check and
            // completes empty here.
            if (t == null) {
                return Observable.empty();
            }
            //转化数据
            return Observable.just(t)
                    .map(new Function<T, R>() {
                        @Override
                        public R apply(T t) throws Exception {
                            return t.transform();
                        }
                    }).doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        RxVM.getOnFailureCallback().onStreamError(url, throwable);
                                    }
                                });
        } else if (ResponseCodeHelper.isEnableRelogin(code)) {
            // Relogin codes are not reported to the data-checker callback, unlike other failure
            // codes.
            return Observable.error(new ReloginException(response.getTraceId()));
        } else {
            RxVM.getOnFailureCallback().onServerError(url, Integer.toString(code), response.getMsg());
            return Observable.<R>error(new ServerErrorException(response.getMsg() + RxVM.TrackIdSplit + response.getTraceId()));
        }
    }

    /**
     * Combines io threading, response handling and transform with no verification or reporting,
     * and adds no observeOn, so results arrive on the thread the upstream emits on rather than the
     * main thread.
     */
    public static <T extends Mapping<R>, R> ObservableTransformer<StdResponse<T>, R> composeServerStreamIo() {
        return new ObservableTransformer<StdResponse<T>, R>() {
            @Override
            public ObservableSource<R> apply(Observable<StdResponse<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .flatMap(new Function<StdResponse<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(StdResponse<T> tStdResponse) throws Exception {
                                return handleResponseInner(tStdResponse);
                            }
                        })
                        .map(new Function<T, R>() {
                            @Override
                            public R apply(T t) throws Exception {
                                return t.transform();
                            }
                        });
            }
        };
    }

    enum Irrelevant {
        INSTANCE
    }
}
