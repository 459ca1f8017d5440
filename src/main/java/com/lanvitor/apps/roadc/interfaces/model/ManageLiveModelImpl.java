/*
 * Loads the live-management parameters in one asynchronous request with no query parameters. The
 * BaseResponse<ManageLiveBean> goes to the given listener on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ManageLiveBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ManageLiveActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageLiveModelImpl implements ManageLiveActivityContainer.IManageLiveActivityModel {
    @Override
    public void manageLiveParams(final DefaultModelListener listener) {
        // The map stays empty, so the request carries no parameters; an empty map is passed rather
        // than null.
        Map<String, String> params = new HashMap<>();
        // The listener must be non-null, because getRxTransformer is called on it while the chain
        // is built, before anything is sent.
        NetWorkUtils.getInstance()
                .requestApi()
                .manageLiveParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ManageLiveBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
