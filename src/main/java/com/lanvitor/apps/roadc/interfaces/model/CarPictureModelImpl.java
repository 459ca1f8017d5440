/*
 * Wraps three picture-list API calls, getPseriesModelPicList, getImportPseriesModelPicList and
 * getModelPicList, which share one RxJava pipeline and one result type: an array of
 * PseriesModelPicListBean inside a BaseResponse. Each method hands the caller's map to its API
 * call, subscribes on the IO scheduler and observes on the Android main thread. It then composes
 * the listener's transformer and subscribes a ResponseSubscriber bound to the listener with the
 * flag true. The methods keep no state and differ only in which API method they call, so a change
 * to the pipeline must be made in all three.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.car.PseriesModelPicListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarPictureContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarPictureModelImpl implements CarPictureContract.ICarPictureModel {
    @Override
    public void getPseriesModelPicList(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getPseriesModelPicList(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<PseriesModelPicListBean[]>, DefaultModelListener>(modelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getImportPseriesModelPicList(Map<String, String> map, DefaultModelListener modelListener) {
        // Same pipeline as above, but against getImportPseriesModelPicList.
        NetWorkUtils.getInstance().requestApi().getImportPseriesModelPicList(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<PseriesModelPicListBean[]>, DefaultModelListener>(modelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getModelPicList(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getModelPicList(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<PseriesModelPicListBean[]>, DefaultModelListener>(modelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
