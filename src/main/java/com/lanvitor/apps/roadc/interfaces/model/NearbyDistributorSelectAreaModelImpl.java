/*
 * Loads area data by calling getProvince with an empty parameter map. The
 * BaseResponse<SelectAreaBean> is delivered to the listener on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.SelectAreaBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NearbyDistributorSelectAreaContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择地区Model
 */

public class NearbyDistributorSelectAreaModelImpl implements NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaModel {
    @Override
    public void getAreaData(final DefaultModelListener listener) {
        // A fresh empty HashMap is made per call and nothing is added to it, so the request
        // carries no parameters.
        HashMap<String, String> params = new HashMap<>();

        // The ResponseSubscriber gets false as its second argument, as in the brand picker, while
        // the list and profile models here pass true.
        NetWorkUtils.getInstance()
                .requestApi()
                .getProvince(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SelectAreaBean>, DefaultModelListener>(listener, false) {
                    // Returns true for any Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
}
