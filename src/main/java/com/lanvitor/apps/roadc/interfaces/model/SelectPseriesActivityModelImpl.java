/*
 * Loads all brands through the API's priceGetAllPbrand call and reports the outcome to the
 * callback through a ResponseSubscriber; the method returns nothing and keeps no state.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectPseriesActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPseriesActivityModelImpl implements SelectPseriesActivityContainer.ISelectPseriesActivityModel {
    @Override
    public void getAllPbrand(DefaultModelListener callBack) {
        // The request carries no fields, so an empty map is passed; results are delivered on the
        // Android main thread.
        Map<String, String> para = new HashMap<String, String>();
        NetWorkUtils.getInstance().requestApi().priceGetAllPbrand(para).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(callBack.getRxTransformer())
                .subscribe(new ResponseSubscriber(callBack, true));
    }
}
