/*
 * Requests store data via getGetStores with the caller's map and runs the request on the RxJava IO
 * scheduler. It observes on the Android main thread, applies the listener's transformer and
 * subscribes a ResponseSubscriber bound to the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaShopContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarBaoJiaShopModelImpl implements CarBaoJiaShopContract.ICarBaoJiaShopModel {
    @Override
    public void getGetStores(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getGetStores(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber(modelListener, true));
    }
}
