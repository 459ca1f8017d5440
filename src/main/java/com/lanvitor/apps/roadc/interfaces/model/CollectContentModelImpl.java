/*
 * Loads two content lists, one through getAttMyContentList2 and one through getStarMyContentList2.
 * Both take the caller's map unchanged and expect a CollectContentBean payload. Both subscribe on
 * the io scheduler, observe on the Android main thread, and deliver through a ResponseSubscriber
 * built with true. The two methods are identical apart from the API method they call.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.collect.CollectContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CollectContentContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectContentModelImpl implements CollectContentContract.ICollectContentModel {

    /**
     * Forwards the map to getAttMyContentList2. The listener supplies both the transformer and the
     * target of the subscriber, so it must be non-null.
     */
    @Override
    public void getAttMyContentList2(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getAttMyContentList2(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CollectContentBean>, DefaultModelListener>(listener,true) {

                    // Answers true for every Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Same chain as getAttMyContentList2, but it targets getStarMyContentList2.
     */
    @Override
    public void getStarMyContentList2(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getStarMyContentList2(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CollectContentBean>, DefaultModelListener>(listener,true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
