/*
 * Requests the car brand list through the API's offerCarBrand call, the same call
 * SelectBrandAndPseriesModelImpl makes, but without a series step; the result goes to the listener
 * through a ResponseSubscriber.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectBrandOnlyOneContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectBrandOnlyOneModelImpl implements SelectBrandOnlyOneContainer.ISelectBrandOnlyOneModel {
    @Override
    public void offerCarBrand(DefaultModelListener listener) {
        // No parameters are needed, so an empty map is passed; the call runs on the IO scheduler
        // and its results arrive on the main thread.
        HashMap<String, String> map = new HashMap<String, String>();
        NetWorkUtils.getInstance().requestApi().offerCarBrand(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
