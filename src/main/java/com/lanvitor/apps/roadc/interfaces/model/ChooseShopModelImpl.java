/*
 * Fetches a store list. The caller's map goes to getGetStores on the io scheduler, and the
 * BaseResponse<ChooseShopBean> result is observed on the Android main thread and delivered to the
 * listener through a ResponseSubscriber.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseShopContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseShopModelImpl implements ChooseShopContract.IChooseShopModel {
    @Override
    public void getGetStores(Map<String, String> param, DefaultModelListener listener) {
        // The listener's transformer is composed after observeOn, so its operators see items on
        // the main thread. A null listener fails at getRxTransformer before the request is made.
        NetWorkUtils.getInstance().requestApi()
                .getGetStores(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseShopBean>, DefaultModelListener>(listener, true) {

                    // Returns true regardless of the error.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
