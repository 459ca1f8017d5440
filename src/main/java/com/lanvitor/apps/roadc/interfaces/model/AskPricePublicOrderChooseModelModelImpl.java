/*
 * Loads the models in one series for the public-order ask-price flow from leadGetModelsInPseries.
 * Only the series id is sent. The request runs on the io scheduler, and
 * BaseResponse<AskPricePublicOrderChooseModelBean> reaches the listener on the Android main
 * thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.AskPricePublicOrderChooseModelBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePublicOrderChooseModelContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPricePublicOrderChooseModelModelImpl implements
        AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelModel {

    @Override
    public void leadGetModelsInPseries(String pseriesId, final DefaultModelListener listener) {
        // pseriesId goes under the key psid, and unlike the private-order loaders no uid is sent;
        // leadGetModelsInPseries("s9", l) sends {psid=s9}.
        Map<String,String> map =new HashMap<>();
        map.put("psid",pseriesId);
        NetWorkUtils.getInstance().requestApi()
                .leadGetModelsInPseries(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<AskPricePublicOrderChooseModelBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AskPricePublicOrderChooseModelBean>, DefaultModelListener>(listener, false) {

                    // Returns true for every error, and the subscriber is constructed with false.
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }

                });
    }
}
