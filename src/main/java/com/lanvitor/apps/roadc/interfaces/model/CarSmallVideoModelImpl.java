/*
 * Requests small-video data through getPserNewsSmallVideo with the caller's map. It subscribes on
 * the RxJava IO scheduler, observes on the Android main thread and applies the listener's
 * transformer before subscribing.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarSmallVideoContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarSmallVideoModelImpl implements CarSmallVideoContract.ICarVideoModel {
    @Override
    public void getPserNewsSmallVideo(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getPserNewsSmallVideo(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber(modelListener, true));
    }
}
