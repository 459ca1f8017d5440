/*
 * Forwards a caller-built parameter map to two API calls: getAttributes through openLive, and
 * joinLive through sumit, each parsed into its own response bean. The map is passed on unchanged,
 * so the caller decides every key. Both requests run on the IO scheduler, are observed on the main
 * thread and go through the callback's transformer. Both pass false as the subscriber's second
 * argument.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.AttributesBean;
import com.lanvitor.apps.roadc.bean.live.SumitOpenLiveBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.OpenLiveContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenLiveImpl implements OpenLiveContainer.IOpenLiveModel {
    @Override
    public void openLive(Map<String, String> map, DefaultModelListener callback) {
        // Despite the method name, this calls getAttributes, and the response is typed as
        // AttributesBean.
        NetWorkUtils.getInstance().requestApi()
                .getAttributes(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AttributesBean>, DefaultModelListener>(callback, false, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void sumit(Map<String, String> map, DefaultModelListener callback) {
        // sumit sends the map to joinLive, and the result is typed as SumitOpenLiveBean.
        NetWorkUtils.getInstance().requestApi()
                .joinLive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SumitOpenLiveBean>, DefaultModelListener>(callback, false, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
