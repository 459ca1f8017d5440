/*
 * Fetches one page of the all-live list and hands the reply to the caller's listener. It builds a
 * fixed-size page request and sends it through NetWorkUtils. The subscription runs on the RxJava
 * IO scheduler, and the BaseResponse<AllLiveBean> is delivered on the Android main thread. The
 * method returns before any result arrives.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.AllLiveBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ManageLiveFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageLiveFragmentModelImpl implements ManageLiveFragmentContainer.IManageLiveFragmentModel {
    @Override
    public void manageLive(int page, final DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as its decimal text, so page 2 becomes "2". pageSize is fixed at
        // "10", so each call asks for ten entries.
        params.put("page", "" + page);
        params.put("pageSize", "10");
        NetWorkUtils.getInstance()
                .requestApi()
                .allLiveList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AllLiveBean>, DefaultModelListener>(listener, true) {
                    // Returns true for every Throwable, whatever its type.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
