/*
 * Fetches the data behind priceReduceNewPublisParams with an empty parameter map, running the
 * request on the IO scheduler and delivering it on the main thread. The response goes through the
 * callback's transformer and then a ResponseSubscriber typed to NewCarPublishMonthBean.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.NewCarPublishMonthBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NewCarPublishActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCarPublishActivityModelImpl implements NewCarPublishActivityContainer.INewCarPublishActivityModel {

    @Override
    public void priceReduceNewPublisParams(DefaultModelListener callback) {
        HashMap<String, String> map = new HashMap<>();
        NetWorkUtils.getInstance().requestApi()
                .priceReduceNewPublisParams(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<NewCarPublishMonthBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    // Answers true for any Throwable. callback must not be null, since
                    // getRxTransformer is called on it before the subscriber is built.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
