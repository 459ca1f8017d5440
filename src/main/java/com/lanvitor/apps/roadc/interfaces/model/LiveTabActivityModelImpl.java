/*
 * Requests the live tab data described by the caller's parameter map and delivers a BaseResponse
 * of LiveTabBean to the listener on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveTabBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveTabActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveTabActivityModelImpl implements LiveTabActivityContainer.ILiveTabActivityModel {
    @Override
    public void liveTabParams(Map<String, String> params, DefaultModelListener mListener) {
        // The map is forwarded without a null check or any added keys.
        NetWorkUtils.getInstance().requestApi().liveTabParams(params)
                .subscribeOn(Schedulers.io())//请求网络进行订阅
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mListener.<BaseResponse<LiveTabBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveTabBean>, DefaultModelListener>(mListener, true) {
                    // Returns true for any Throwable, so the error hook answers the same for every
                    // kind of failure.
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }
}
