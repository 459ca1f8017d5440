/*
 * Wraps three API calls, getModelBaseInfo, getAttModel and addCompareModels, in one shared RxJava
 * pattern. The caller's parameter map goes straight to the API method, the request is subscribed
 * on the IO scheduler and its results are observed on the Android main thread. The listener's
 * transformer is composed in before a ResponseSubscriber tied to that listener is attached. The
 * methods hold no state and do not depend on each other, so they can be called in any order; each
 * returns at once and reports later through the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.CarBaoJiaDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaDetailContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarBaoJiaDetailImpl implements CarBaoJiaDetailContract.ICarBaoJiaDetailModel {
    @Override
    public void getModelBaseInfo(Map<String, String> map, DefaultModelListener modelListener) {
        // Only getModelBaseInfo in this class passes true to the ResponseSubscriber constructor;
        // the two calls below pass false.
        NetWorkUtils.getInstance().requestApi().getModelBaseInfo(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<CarBaoJiaDetailBean>, DefaultModelListener>(modelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getAttModel(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getAttModel(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(modelListener, false) {
                    // Returns false for every throwable, where getModelBaseInfo above returns
                    // true; addCompareModels below gives the same false answer.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;
                    }
                });
    }

    @Override
    public void addCompareModels(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().addCompareModels(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(modelListener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;
                    }
                });
    }

}
