/*
 * Fetches sales-star data through getSalesStarMid from a caller-supplied map and returns it to a
 * DefaultModelListener. The request runs on the RxJava IO scheduler and its result is observed on
 * the Android main thread. The listener's transformer is composed in, and a ResponseSubscriber
 * typed to BaseResponse<CarBaoJiaMarketBean> receives the reply.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.CarBaoJiaMarketBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaMarketContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarBaoJiaMarketModelImpl implements CarBaoJiaMarketContract.ICarBaoJiaMarketModel {
    @Override
    public void getSalesStar(Map<String, String> map, DefaultModelListener modelListener) {
        // Calls getSalesStarMid, not getSalesStar, which ChooseMarketModelImpl in this package
        // uses for its own getSalesStar.
        NetWorkUtils.getInstance().requestApi().getSalesStarMid(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<CarBaoJiaMarketBean>, DefaultModelListener>(modelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
