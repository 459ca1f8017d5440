/*
 * Loads the brand list by calling getPbrandList with an empty map. The payload is parsed as a
 * SelectAllPbrand array inside BaseResponse, so the listener receives an array rather than a
 * wrapper bean.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.SelectAllPbrand;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NearbyDistributorSelectBrandContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择品牌Model
 */
public class NearbyDistributorSelectBrandModelImpl implements NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandModel {

    @Override
    public void getBrandData(final DefaultModelListener listener) {
        // An empty map is built per call, so the request carries no parameters.
        HashMap<String, String> params = new HashMap<>();

        // The ResponseSubscriber is built with false as its second argument, matching the area
        // picker rather than the models that pass true.
        NetWorkUtils.getInstance()
                .requestApi()
                .getPbrandList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SelectAllPbrand[]>, DefaultModelListener>(listener, false) {
                    // Returns true for every error.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
