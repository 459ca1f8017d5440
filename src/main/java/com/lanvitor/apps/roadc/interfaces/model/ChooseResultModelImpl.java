/*
 * Groups four independent network calls behind the result model interface: base info, an attention
 * action, adding compare models, and a price list. Each method hands the caller's map straight to
 * one API method and subscribes on the io scheduler. Each observes on the Android main thread,
 * applies the listener's own transformer, and finishes in a ResponseSubscriber tied to that
 * listener. No state is kept between calls, so they can be made in any order.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseResultBean;
import com.lanvitor.apps.roadc.bean.choose.NakeCarPriceBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseResultContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseResultModelImpl implements ChooseResultContract.IChooseResultModel {

    /**
     * Forwards the map to getPserBaseInfo and expects a ChooseResultBean payload. The subscriber
     * is built with true as its second argument.
     */
    @Override
    public void getPserBaseInfo(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getPserBaseInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseResultBean>, DefaultModelListener>(listener, true) {

                    // Answers true for every Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Calls getAttPseris and types the response as BaseResponse<Object>, so the payload is not
     * bound to a specific bean. The subscriber is built with false.
     */
    @Override
    public void getAttPseris(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getAttPseris(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(listener,false) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Calls addCompareModels with the raw BaseResponse type, so the payload is unchecked. The
     * subscriber is built with false, as in getAttPseris.
     */
    @Override
    public void addCompareModels(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .addCompareModels(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener,false) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * The interface method is getNakeCarPrice, but the API method called is getNakeCarPriceList.
     * The payload is typed as NakeCarPriceBean and the subscriber is built with true.
     */
    @Override
    public void getNakeCarPrice(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getNakeCarPriceList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<NakeCarPriceBean>, DefaultModelListener>(listener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
