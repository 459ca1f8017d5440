/*
 * Fetches sales-star data through getSalesStar with the caller's map and hands a
 * BaseResponse<ChooseMarketBean> to a DefaultModelListener. It subscribes on the RxJava IO
 * scheduler, observes on the Android main thread, composes the listener's transformer and
 * subscribes a ResponseSubscriber bound to the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseMarketBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseMarketContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseMarketModelImpl implements ChooseMarketContract.IChooseMarketModel {
    @Override
    public void getSalesStar(Map<String, String> map, DefaultModelListener modelListener) {
        // Uses getSalesStar, whereas CarBaoJiaMarketModelImpl calls getSalesStarMid and expects a
        // CarBaoJiaMarketBean.
        NetWorkUtils.getInstance().requestApi().getSalesStar(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseMarketBean>, DefaultModelListener>(modelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
