/*
 * Backs an ask-price screen by calling leadGetModelBase, leadAdd, loginGetNewVerify,
 * judgeVerifyCodeRequired and sendAskPriceVerifyCode. Each method sends one request through the
 * API singleton on the io scheduler, observes on the Android main thread, applies the listener's
 * transformer, and subscribes with a ResponseSubscriber built with true. The class has no fields,
 * so the order of the verification calls is left entirely to the caller. Only the first two
 * methods override onInterceptShowError, and both return true.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.AdvisoryBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AskPriceActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPriceActivityModelImpl implements AskPriceActivityContainer.IAskPriceActivityModel {

    @Override
    public void leadGetModelBase(Map<String, String> folderMap, final DefaultModelListener listener) {
        // Passes folderMap through unchanged and types the response as BaseResponse<AdvisoryBean>.
        NetWorkUtils.getInstance().requestApi()
                .leadGetModelBase(folderMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<AdvisoryBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AdvisoryBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    @Override
    public void leadAdd(Map<String, String> folderMap, final DefaultModelListener listener) {
        // compose is called without a type witness here, unlike in leadGetModelBase, and the
        // result is subscribed as a plain BaseResponse.
        NetWorkUtils.getInstance().requestApi()
                .leadAdd(folderMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }

                });
    }

    /**
     * Puts the phone value under the key "name", not "phone" as the next two methods do;
     * getNewVerify(p, l) sends {name=p} to loginGetNewVerify.
     */
    @Override
    public void getNewVerify(String phone, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("name", phone);
        // Uses the raw ResponseSubscriber with no onInterceptShowError override, and so do the two
        // methods below.
        NetWorkUtils.getInstance().requestApi()
                .loginGetNewVerify(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    /**
     * Sends a one-entry map {phone=p} to judgeVerifyCodeRequired; the result reaches the caller
     * only through the listener.
     */
    @Override
    public void judgeVerifyCodeRequired(String phone, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        NetWorkUtils.getInstance().requestApi()
                .judgeVerifyCodeRequired(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    /**
     * All four values are copied into a fresh map under phone, verify_token, sessionid and sig.
     * The parameter sessionId goes under the lowercase key sessionid, and null values are stored
     * as-is.
     */
    @Override
    public void sendAskPriceVerifyCode(String phone, String verifyToken, String sessionId,
                                       String sig, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verify_token", verifyToken);
        params.put("sessionid", sessionId);
        params.put("sig", sig);
        NetWorkUtils.getInstance().requestApi()
                .sendAskPriceVerifyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

}
