/*
 * Loads the brand list for the live check screen by passing the caller's parameter map straight to
 * getLiveBrandList and delivering the response to the listener on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveCheckBrandContact;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveCheckBrandModelImpl implements LiveCheckBrandContact.ILiveCheckBrandModel {
    @Override
    public void getBrandList(Map<String, String> params, DefaultModelListener mListener) {
        // The caller's map is forwarded with no keys added and no null check.
        NetWorkUtils.getInstance().requestApi().getLiveBrandList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(mListener, true));
    }

}
