/*
 * Wraps three picture-base API calls, getImportPseriesModelPicBase, getPseriesModelPicBase and
 * getModelPicBase, each returning a BaseResponse<ChooseCarPictureBean> to the caller's
 * DefaultModelListener. All three hand the caller's map straight to the API, subscribe on the
 * RxJava IO scheduler and observe on the Android main thread. Each then composes the listener's
 * transformer and subscribes a ResponseSubscriber created with true, whose onInterceptShowError
 * returns true. No state is shared, so the methods can be called in any order; each returns at
 * once and its result arrives later through the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.picture.ChooseCarPictureBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseCarPictureContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseCarPictureModelImpl implements ChooseCarPictureContract.ICarPictureModel {
    @Override
    public void getImportPseriesModelPicBase(Map<String, String> map, DefaultModelListener modelListener) {
        // observeOn comes before compose, so the listener's transformer is applied to a stream
        // that already delivers on the main thread.
        NetWorkUtils.getInstance().requestApi().getImportPseriesModelPicBase(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(modelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getPseriesModelPicBase(Map<String, String> map, DefaultModelListener modelListener) {
        // Identical to the method above except for the API method, getPseriesModelPicBase.
        NetWorkUtils.getInstance().requestApi().getPseriesModelPicBase(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(modelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getModelPicBase(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getModelPicBase(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(modelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
