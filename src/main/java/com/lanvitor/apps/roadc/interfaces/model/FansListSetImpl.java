/*
 * Loads a fans list using a parameter map the caller supplies whole, so this class adds and checks
 * nothing. The request runs on the IO scheduler, and the IndexBigVBean-typed response is observed
 * on the main thread before the listener's transformer and subscriber see it.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.FansListContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansListSetImpl implements FansListContract.IFansListModel {
    @Override
    public void getFansList(Map<String, String> params, DefaultModelListener callBack) {
        NetWorkUtils.getInstance()
                .requestApi()
                .getFansListNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callBack.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexBigVBean>, DefaultModelListener>(callBack, true) {
                    // Every error is reported as intercepted by returning true unconditionally.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
}
