/*
 * Fetches history for the video tab from a caller-built map. Work runs on the IO scheduler, and
 * the result is observed on the main thread and delivered to the listener through a
 * HistoryContentBean-typed ResponseSubscriber.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.history.HistoryContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HistoryVideoContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryVideoModelImpl implements HistoryVideoContract.IHistoryVideoModel {
    /**
     * This calls the same getGetHistory1 endpoint with the same response type as the content
     * history model, so any difference between the two comes only from the params map the caller
     * passes.
     */
    @Override
    public void getGetHistory1(Map<String, String> params, DefaultModelListener iUserCase) {
        NetWorkUtils.getInstance()
                .requestApi()
                .getGetHistory1(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryContentBean>, DefaultModelListener>(iUserCase, true) {

                    // Returns true unconditionally, the same interception the content history
                    // request uses.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
