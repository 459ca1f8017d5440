/*
 * Fetches the live list with the caller's parameter map and hands the BaseResponse<LiveingBean> to
 * the listener through a ResponseSubscriber. The call runs on the io scheduler, and results are
 * observed on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveingBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AllLiveingContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllLiveingImpl implements AllLiveingContainer.IAllLiveingModel {

    @Override
    public void allLiveing(Map<String, String> folderMap, final DefaultModelListener listener) {
        // Subscribing starts the request at once. The method returns before any result arrives, so
        // callers get data only through the listener.
        NetWorkUtils.getInstance().requestApi()
                .liveList(folderMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<LiveingBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveingBean>, DefaultModelListener>(listener, false) {
                    // Returns true for every error, as the other list loaders here do when they
                    // pass false to the subscriber constructor.
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

}
