/*
 * Loads the full brand list through the API's getSelectAllPbrand call with no parameters and hands
 * the result, typed as BaseResponse of a SelectAllPbrand array, to a ResponseSubscriber built
 * around the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.SelectAllPbrand;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectBrandContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectBrandImpl implements SelectBrandContract.ISelectBrandModel {
    @Override
    public void getBrandData(DefaultModelListener listener) {
        // The empty map means the request carries no query fields.
        HashMap<String, String> map=new HashMap<>();
        NetWorkUtils.getInstance().requestApi().getSelectAllPbrand(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SelectAllPbrand[]>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
