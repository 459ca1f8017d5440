/*
 * Issues three list requests, getAttMyContentList1, getStarMyContentList1 and getGetHistory3, each
 * with the caller's map unchanged. Each uses the same io-to-main-thread chain and the listener's
 * transformer. Unlike the other models here, each subscribes with a raw ResponseSubscriber that
 * has no type arguments and no onInterceptShowError override.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CollectVideoContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectVideoModelImpl implements CollectVideoContract.ICollectVideoModel {

    /**
     * Because ResponseSubscriber is raw, the response type is not checked at compile time. With no
     * onInterceptShowError override, the subscriber's own implementation handles errors.
     */
    @Override
    public void getAttMyContentList1(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getAttMyContentList1(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    /**
     * Same chain as getAttMyContentList1, sent to getStarMyContentList1 with false as the
     * subscriber flag.
     */
    @Override
    public void getStarMyContentList1(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getStarMyContentList1(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    /**
     * Same raw-subscriber chain again, sent to getGetHistory3.
     */
    @Override
    public void getGetHistory3(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getGetHistory3(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }
}
