/*
 * Requests price quotations via getGetPrices with a caller-supplied parameter map and hands the
 * typed BaseResponse<ChooseQuotationBean> result to a DefaultModelListener. Subscription happens
 * on the RxJava IO scheduler and observation on the Android main thread. The listener's
 * transformer is applied before subscribing, and the method returns as soon as the request is
 * started.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaQuotationContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarBaoJiaQuotationModelImpl implements CarBaoJiaQuotationContract.ICarBaojiaQuotationModel {
    @Override
    public void getGetPrices(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getGetPrices(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseQuotationBean>, DefaultModelListener>(modelListener, true) {
                    // Answers true for every throwable, whatever its type.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
