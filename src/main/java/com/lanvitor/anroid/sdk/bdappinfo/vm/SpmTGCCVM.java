/*
 * Fetches an SPM record for the app from the server and delivers it to a DataCallback. getSpmForce
 * first reads the udid, app name, spm and channel from SpmInfo and the device identifiers from
 * AppInfoHelper. It then waits for the OAID observable and calls the SPM service with all of those
 * values, retrying failed calls with growing delays. The response passes through RxStreamHelper
 * transforms that yield SpmDAO items, and the caller's callback sees a result only when it carries
 * a non-empty spm. The returned Disposable is the caller's handle for cancelling the whole chain,
 * including any retry wait still pending.
 */
package com.lanvitor.anroid.sdk.bdappinfo.vm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.rxvm2.RxStreamHelper;
import com.lanvitor.android.rxvm2.RxSubscriber;
import com.lanvitor.anroid.sdk.bdappinfo.BDAppInfo;
import com.lanvitor.anroid.sdk.bdappinfo.api.SpmApiClient;
import com.lanvitor.anroid.sdk.bdappinfo.helper.AppInfoHelper;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmDAO;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmDTO;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmInfo;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmTO;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import retrofit2.ext.bean.StdResponse;

public class SpmTGCCVM {
    /**
     * Log tag taken from BDAppInfo, so this class logs under that class's simple name rather than
     * its own.
     */
    public static final String TAG = BDAppInfo.class.getSimpleName();

    /**
     * 获取SPM，请求逻辑不做拦截！
     */
    public Disposable getSpmForce(Context context, SpmInfo spmInfo, DataCallback<SpmDAO> callback) {
        final String udid = spmInfo.getUdid();
        final String appName = spmInfo.getAppName();
        final String spm = spmInfo.getSpm();
        final String channel = spmInfo.getChannel();
        // Identifiers are read once on the calling thread and captured by the lambdas below, so
        // every retry resends exactly the same values.
        final String imei = AppInfoHelper.getDeviceId(context);
        final String android_id = AppInfoHelper.getAndroidId(context);
        final String mac = AppInfoHelper.getMac(context);
        return AppInfoHelper.getOAID(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                //拿到OAID后请求SPM，失败时按3的幂次秒数重试，最多5次
                .flatMap((Function<String, ObservableSource<StdResponse<SpmDTO>>>) oaid -> {
                    // Null and empty OAID are both turned into null, so getSpmInfo sees a single
                    // form for an absent OAID.
                    if (oaid == null || oaid.length() <= 0) {
                        oaid = null;
                    }
                    // Each error is paired with 1..5 and waits 3^n seconds (3, 9, 27, 81, 243).
                    // A sixth error is passed on to the subscriber.
                    return SpmApiClient.getInstance().getService()
                            .getSpmInfo(udid,
                                    appName,
                                    spm, channel,
                                    0,
                                    AppInfoHelper.convert2Md5(imei),
                                    AppInfoHelper.convert2Md5(android_id), oaid,
                                    AppInfoHelper.convert2Md5(mac.replaceAll(":", "").toUpperCase()),
                                    AppInfoHelper.convert2Md5(mac.toUpperCase()), BDAppInfo.INSTANCE.getAppName()
                            ).retryWhen(observable -> observable.zipWith(Observable.range(1, 6),
                                    (BiFunction<Throwable, Integer, Integer>) (throwable, integer) -> {
                                        if (integer > 5) {
                                            // The cast or wrapping is needed because the
                                            // BiFunction may throw only Exception, and a Throwable
                                            // such as an Error cannot be thrown from it directly.
                                            throw throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
                                        }
                                        return integer;
                                    })
                                    .flatMap((Function<Integer, ObservableSource<?>>) integer -> Observable.timer(
                                            (long) Math.pow(3, integer),
                                            TimeUnit.SECONDS)));
                })
                .compose(RxStreamHelper.handleResponseAndVerifyWithTransform(new SpmTO(udid)))
                .compose(RxStreamHelper.io_main())
                .subscribeWith(new RxSubscriber<>(new DataCallback<SpmDAO>(callback == null ? null : callback.getContext()) {
                    @Override
                    public void onNext(SpmDAO mSpmDTO) {
                        // A response whose spm is null or empty is dropped apart from the log
                        // line, and a null callback turns the call into a fetch whose result is
                        // only logged.
                        if (!TextUtils.isEmpty(mSpmDTO.spm) && callback != null) {
                            callback.onNext(mSpmDTO);
                        }
                        Log.e(SpmTGCCVM.TAG, "---> 获取到Spm:" + mSpmDTO.spm);
                    }
                }));
    }
}
