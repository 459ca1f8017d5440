/*
 * Fetches a filtered car search list by passing the caller's map to the API's getGetSearchList
 * call, with the response typed as BaseResponse<SelectCarResultBean> and delivered through a
 * ResponseSubscriber wrapped around the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.SelectCarResultBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectCarResultContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCarResultImpl implements SelectCarResultContract.ISelectCarResultModel {
    @Override
    public void getGetSearchList(Map<String, String> map, DefaultModelListener listener) {
        // The filter map goes through unchanged, so the caller decides which keys it holds.
        NetWorkUtils.getInstance().requestApi().getGetSearchList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SelectCarResultBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
