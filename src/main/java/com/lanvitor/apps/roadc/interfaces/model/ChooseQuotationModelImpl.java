/*
 * Wraps two network calls, getGetPrices and getcarModelList, behind the quotation model interface.
 * Each call forwards the caller's parameter map unchanged and runs on the io scheduler. Results
 * are delivered on the Android main thread to a ResponseSubscriber bound to the given listener.
 * The two calls differ only in endpoint, payload type and the boolean passed to the subscriber.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.AllCarTypeBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseQuotationContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseQuotationModelImpl implements ChooseQuotationContract.IChooseQuotationModel {

    /**
     * Sends the price request and expects a BaseResponse<ChooseQuotationBean>. The subscriber is
     * built with true as its second argument. The listener must be non-null, because its
     * transformer is fetched before subscribing.
     */
    @Override
    public void getGetPrices(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getGetPrices(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseQuotationBean>, DefaultModelListener>(listener, true){

                    // Returns true for any error passed in.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Requests the car model list and expects an AllCarTypeBean payload. Unlike getGetPrices, this
     * subscriber is built with false as its second constructor argument.
     */
    @Override
    public void getcarModelList(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getcarModelList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AllCarTypeBean>, DefaultModelListener>(listener,false){

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
