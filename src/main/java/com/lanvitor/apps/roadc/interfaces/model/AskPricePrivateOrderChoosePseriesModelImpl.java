/*
 * Loads series data for the private-order ask-price flow from leadGetPrivatePseries, given a uid
 * and a pbid. The two ids become a fresh map, and the call runs on the io scheduler. The listener
 * receives BaseResponse<AskPricePrivateOrderChoosePseriesBean> on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChoosePseriesBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePrivateOrderChoosePseriesContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPricePrivateOrderChoosePseriesModelImpl implements AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesModel{
    @Override
    public void leadGetPrivatePseries(String uid, String pbid, final DefaultModelListener listener) {
        // Here the keys match the parameter names: leadGetPrivatePseries("u1", "b2", l) sends
        // {uid=u1, pbid=b2}.
        Map<String,String> map =new HashMap<>();
        map.put("uid",uid);
        map.put("pbid",pbid);
        NetWorkUtils.getInstance().requestApi()
                .leadGetPrivatePseries(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<AskPricePrivateOrderChoosePseriesBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AskPricePrivateOrderChoosePseriesBean>, DefaultModelListener>(listener, false) {

                    // Returns true for every error, and the subscriber is constructed with false.
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }

                });
    }
}
