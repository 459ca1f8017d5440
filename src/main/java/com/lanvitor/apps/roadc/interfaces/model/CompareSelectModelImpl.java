/*
 * Requests the compare model list with no caller input. An empty map goes to compareModelsList on
 * the io scheduler, and the CompareModelsListBean result is observed on the Android main thread
 * and delivered to the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CompareModelsListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CompareSelectContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompareSelectModelImpl implements CompareSelectContainer.ICompareSelectModel {

    /**
     * The method takes only a listener, so every call sends an identical request.
     */
    @Override
    public void pricePseriesCompareModelsList(DefaultModelListener listener) {
        // The map is created empty and stays empty, so compareModelsList always gets no
        // parameters.
        HashMap<String, String> params = new HashMap<>();
        NetWorkUtils.getInstance().requestApi()
                .compareModelsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CompareModelsListBean>, DefaultModelListener>(listener,true) {

                    // Returns true for any error.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
