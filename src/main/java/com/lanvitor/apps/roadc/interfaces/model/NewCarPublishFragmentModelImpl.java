/*
 * Requests one page of the priceReduceNewPublis list for a given month and day. It converts the
 * arguments into a string map and sends it through the shared API, subscribed on the IO scheduler
 * and observed on the main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.NewPublishBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NewCarPublishFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCarPublishFragmentModelImpl implements NewCarPublishFragmentContainer.INewCarPublishFragmentModel {

    @Override
    public void priceReduceNewPublis(String month, String day, int page, DefaultModelListener callback) {
        // All three values go in as strings. page is turned into text by concatenation, so page 2
        // becomes "2". month and day are stored as given, including null.
        Map<String, String> map = new HashMap<>();
        map.put("month", month);
        map.put("day", day);
        map.put("page", page + "");
        NetWorkUtils.getInstance().requestApi()
                .priceReduceNewPublis(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<NewPublishBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    // Returns true for every error the subscriber reports.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
