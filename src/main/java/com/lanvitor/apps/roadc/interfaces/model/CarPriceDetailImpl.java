/*
 * Requests car price information through getCarPriceInfo with the caller's map and delivers a
 * BaseResponse<CarDetailBean> to a DefaultModelListener. The request is subscribed on the RxJava
 * IO scheduler and observed on the Android main thread. It then passes through the listener's
 * transformer and is consumed by a ResponseSubscriber holding the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CarDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarPriceDetailContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarPriceDetailImpl implements CarPriceDetailContract.ICarPriceDetailModel {
    @Override
    public void getCarPriceInfo(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getCarPriceInfo(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<CarDetailBean>,DefaultModelListener>(modelListener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
