/*
 * Wraps three API calls: getPserModelList returns a BaseResponse<ChooseCarTypeBean> to the
 * listener, while getAttPseris and addCompareModels send the caller's map and pass the listener
 * the reply. Each follows the same pipeline of IO-scheduler subscription, main-thread observation
 * and the listener's transformer, ending in a ResponseSubscriber bound to the listener. Each
 * returns before the reply arrives. Only getPserModelList passes true to the subscriber
 * constructor; the other two pass false.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseCarTypeBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseCarTypeContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseCarTypeModelImpl implements ChooseCarTypeContract.IChooseCarTypeModel {
    @Override
    public void getPserModelList(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getPserModelList(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarTypeBean>, DefaultModelListener>(modelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }

    @Override
    public void getAttPseris(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getAttPseris(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber(modelListener,false));
    }

    @Override
    public void addCompareModels(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().addCompareModels(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(modelListener,false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }
}
