/*
 * Implements the same brand-list contract as LiveCheckBrandModelImpl but calls
 * getLiveBrandSeriesList, so a presenter holding an ILiveCheckBrandModel gets series data when
 * handed this class instead, with no change to its calls.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveCheckBrandContact;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveCheckBrandSeriesModelImpl implements LiveCheckBrandContact.ILiveCheckBrandModel {

    @Override
    public void getBrandList(Map<String, String> params, DefaultModelListener mListener) {
        // The method keeps the contract's name getBrandList even though it requests the series
        // list.
        NetWorkUtils.getInstance().requestApi().getLiveBrandSeriesList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(mListener, true));
    }


}
