/*
 * Requests configuration data for a set of models. A single string is wrapped into a one-entry map
 * and sent to offerCarModelConfigs on the io scheduler. The OfferCarBrandChooseBean result is
 * observed on the Android main thread and delivered to the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.OfferCarBrandChooseBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CompareDetailContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompareDetailModelImpl implements CompareDetailContainer.ICompareDetailModel {

    /**
     * The free argument is sent as the value of model_ids without any parsing. Its format is
     * therefore whatever the caller builds.
     */
    @Override
    public void offerCarModelConfigsModels(String free, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // A new map is created on each call, so requests do not share parameters.
        params.put("model_ids",free);
        NetWorkUtils.getInstance().requestApi()
                .offerCarModelConfigs(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<OfferCarBrandChooseBean>, DefaultModelListener>(listener,true) {

                    // Returns true for any error.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
