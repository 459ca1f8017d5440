/*
 * Fetches one list from the network for the message part of the choose flow. The caller's
 * parameter map goes unchanged into the getPserNewsList API call, and the
 * BaseResponse<ChooseMessageBean> result is routed back to the caller through the
 * DefaultModelListener it supplies.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseMessageBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseMessageContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseMessageModelImpl implements ChooseMessageContract.IChooseMessageModel {
    @Override
    public void getPserNewsList(Map<String, String> param, DefaultModelListener listener) {
        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so items reach the listener's transformer and subscriber on the main thread.
        // getRxTransformer is called on the listener directly, so a null listener throws before
        // any request starts.
        NetWorkUtils.getInstance().requestApi()
                .getPserNewsList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseMessageBean>, DefaultModelListener>(listener, true){

                    // Answers true for every Throwable, whatever its type.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
