/*
 * Fetches content browsing history through the getGetHistory1 endpoint from a caller-built map.
 * Work runs on the IO scheduler, and the result is observed on the main thread, transformed by the
 * listener and delivered by a HistoryContentBean-typed ResponseSubscriber.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.history.HistoryContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HistoryContentContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryContentModelImpl implements HistoryContentContract.IHistoryContentModel {
    @Override
    public void getGetHistory1(Map<String, String> params, DefaultModelListener iUserCase) {
        NetWorkUtils.getInstance()
                .requestApi()
                .getGetHistory1(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryContentBean>, DefaultModelListener>(iUserCase, true) {

                    // Returns true for every throwable, so all errors of the content history
                    // request are intercepted.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
