/*
 * Fetches the city list for the live check screen from the caller's parameters and hands the
 * response to the listener on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveCheckCityActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveCheckCityActivityModelImpl implements LiveCheckCityActivityContainer.ILiveCheckCityActivityModel {
    @Override
    public void getLiveCheckCityData(Map<String, String> params, DefaultModelListener listener) {
        // With a null map the method returns before any request is made, and the listener receives
        // no callback at all.
        if (params == null)return;
        NetWorkUtils.getInstance().requestApi().getLiveCityList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
