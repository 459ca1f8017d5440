/*
 * Fetches a common model list for one series and year. The two strings are packed into a fresh map
 * and sent to pricePseriesCommonPseriesModelList on the io scheduler. The
 * CommonPseriesModelListBean result is observed on the Android main thread and delivered to the
 * listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CommonPseriesModelListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CompareSelectMidContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompareSelectMidModelImpl implements CompareSelectMidContainer.ICompareSelectModel {

    /**
     * Parameter order is year first, then psid. Swapping them at a call site would send each value
     * under the other key, without any compile error.
     */
    @Override
    public void pricePseriesCommonPseriesModelList(String year,String psid, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // The map gets exactly two keys, psid and year. Null values are forwarded as they are,
        // because HashMap accepts them.
        params.put("psid", psid);
        params.put("year", year);
        NetWorkUtils.getInstance().requestApi()
                .pricePseriesCommonPseriesModelList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CommonPseriesModelListBean>, DefaultModelListener>(listener,true) {

                    // Answers true for every Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
