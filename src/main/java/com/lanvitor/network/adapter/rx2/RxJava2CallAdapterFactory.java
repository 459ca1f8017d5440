/*
 * Adapts every service method whose return type is a parameterized io.reactivex Observable. For
 * any other type it returns null, so Retrofit asks the next registered factory. Each subscription
 * clones the call and executes it synchronously. It then emits only the converted body and
 * completes, or it fails with the I/O exception or an HttpException. The @StandardResponse test
 * reuses the RxJava 1 factory's isStandard.
 */
package com.lanvitor.network.adapter.rx2;

import com.lanvitor.network.adapter.HttpException;
import com.lanvitor.network.adapter.rx.RxJavaCallAdapterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.ext.bean.StdResponse;

/**
 * RxJava 2 call adapters: an Observable of the body, run on the subscribing thread. A method marked
 * @StandardResponse gets the request URL as its StdResponse's tag; a non-2xx answer is an
 * HttpException.
 */
public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {

    private RxJava2CallAdapterFactory() {
    }

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // Observable<StdResponse<Foo>> gives StdResponse<Foo>, the type the converter must
        // produce.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final boolean standard = RxJavaCallAdapterFactory.isStandard(annotations);
        return new CallAdapter<Object, Observable<?>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Observable<?> adapt(final Call<Object> original) {
                return Observable.create(emitter -> {
                    // A Call can be executed only once, so every subscription runs a fresh clone,
                    // and disposing cancels it.
                    Call<Object> call = original.clone();
                    emitter.setCancellable(call::cancel);
                    Response<Object> response;
                    try {
                        response = call.execute();
                    } catch (Exception e) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                        return;
                    }
                    // For example, a 404 becomes an HttpException whose message is "HTTP 404"
                    // followed by the status message.
                    if (!response.isSuccessful()) {
                        emitter.onError(new HttpException(response));
                        return;
                    }
                    // The tag is the URL of the final request taken from the raw OkHttp response,
                    // and it is set only when the method is marked and the body is a StdResponse.
                    Object body = response.body();
                    if (standard && body instanceof StdResponse) {
                        ((StdResponse) body).setTag(response.raw().request().url().toString());
                    }
                    emitter.onNext(body);
                    emitter.onComplete();
                });
            }
        };
    }
}
