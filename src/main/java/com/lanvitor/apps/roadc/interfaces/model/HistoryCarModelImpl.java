/*
 * Fetches car browsing history from a caller-built map. The call is scheduled on IO, observed on
 * the main thread and passed through the listener's transformer before a HistoryCarBean-typed
 * ResponseSubscriber delivers it to that listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.history.HistoryCarBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HistoryCarContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryCarModelImpl implements HistoryCarContract.IHistoryCarModel {
    @Override
    public void getGetHistory2(Map<String, String> params, DefaultModelListener iUserCase) {
        NetWorkUtils.getInstance()
                .requestApi()
                .getGetHistory2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryCarBean>, DefaultModelListener>(iUserCase, true) {

                    // Every throwable yields true, so all errors of the car history request take
                    // the intercept path.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
