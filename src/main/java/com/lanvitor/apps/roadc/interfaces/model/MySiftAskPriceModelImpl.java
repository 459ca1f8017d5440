/*
 * Sends the ask-price form's requests to the server API and reports each answer to the listener
 * passed in. Each public method builds or forwards its parameters, picks one API call and hands
 * the resulting Observable to request. request runs the call on the IO scheduler, delivers on the
 * main thread, applies the listener's own transformer and subscribes a ResponseSubscriber bound to
 * the listener. Nothing is kept between calls.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MySiftAskPriceActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The ask-price form of a dealer's quote: the quote (quote/simpleDetail) and the soLead/ calls
 * (code check, SMS code, the clue).
 */
public class MySiftAskPriceModelImpl implements MySiftAskPriceActivityContainer.IAskPriceActivityModel {

    @Override
    public void leadGetModelBase(Map<String, String> params, DefaultModelListener listener) {
        // The caller's params map is sent as given; leadAdd below does the same.
        request(NetWorkUtils.getInstance().requestApi().carQuoteDetail(params), listener);
    }

    @Override
    public void leadAdd(Map<String, String> params, DefaultModelListener listener) {
        request(NetWorkUtils.getInstance().requestApi().soClue(params), listener);
    }

    @Override
    public void getNewVerify(String mobile, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // The mobile number goes under the key "name" for this call, not "mobile".
        params.put("name", mobile);
        request(NetWorkUtils.getInstance().requestApi().loginGetNewVerify(params), listener);
    }

    @Override
    public void judgeVerifyCodeRequired(String mobile, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        request(NetWorkUtils.getInstance().requestApi().judgeSiftVerifyCodeRequired(params), listener);
    }

    @Override
    public void sendAskPriceVerifyCode(String mobile, String verifyCode, String pbid, String psids, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The SMS code goes under "verify_code" with the quote's pbid and psids; null values are
        // put into the map as they are.
        params.put("verify_code", verifyCode);
        params.put("pbid", pbid);
        params.put("psids", psids);
        request(NetWorkUtils.getInstance().requestApi().sendSiftCode(params), listener);
    }

    @SuppressWarnings("unchecked")
    private static void request(Observable<?> call, DefaultModelListener listener) {
        // subscribeOn keeps the network work off the main thread, while observeOn delivers the
        // listener's callbacks on it.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Answers true for every error.
                        return true;
                    }
                });
    }
}
