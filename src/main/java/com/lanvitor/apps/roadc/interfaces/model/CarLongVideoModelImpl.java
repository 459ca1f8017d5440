/*
 * Requests video data through getPserNewsVideo using the caller's parameter map and reports the
 * BaseResponse<CarLongVideoBean> result to a DefaultModelListener. The call subscribes on the
 * RxJava IO scheduler and observes on the Android main thread. It applies the listener's
 * transformer, then attaches a ResponseSubscriber that holds the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.car.CarLongVideoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarLongVideoContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarLongVideoModelImpl implements CarLongVideoContract.ICarVideoModel {
    @Override
    public void getPserNewsVideo(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getPserNewsVideo(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<CarLongVideoBean>, DefaultModelListener>(modelListener, true) {
                    // Returns true for any throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
