/*
 * Fetches the attention list for Pseris entries from a caller-built map. The call is scheduled on
 * IO, observed on the main thread and passed through the listener's transformer before a
 * FollowPserisBean-typed ResponseSubscriber delivers it to that listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.follow.FollowPserisBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.FollowPserisContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowPserisImpl implements FollowPserisContract.IFollowPserisModel {
    @Override
    public void getAttPserisList(Map<String, String> params, DefaultModelListener iUserCase) {
        NetWorkUtils.getInstance()
                .requestApi()
                .getAttPserisList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FollowPserisBean>, DefaultModelListener>(iUserCase, true) {

                    // Returns true for every throwable, so no failure of this request is left to
                    // the subscriber's own error display.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
