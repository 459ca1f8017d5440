/*
 * Loads brand data for the private-order ask-price flow from leadGetPrivateBrand, keyed by a user
 * id. The uid is wrapped in a one-entry map, and the call runs on the io scheduler. The
 * BaseResponse<AskPricePrivateOrderChooseBrandBean> reaches the listener on the Android main
 * thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChooseBrandBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePrivateOrderChooseBrandContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPricePrivateOrderChooseBrandModelImpl implements AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandModel{
    @Override
    public void leadGetPriceBrand(String uid, final DefaultModelListener listener) {
        // A fresh map on each call; leadGetPriceBrand("u1", l) sends {uid=u1}.
        Map<String,String> map =new HashMap<>();
        map.put("uid",uid);
        NetWorkUtils.getInstance().requestApi()
                .leadGetPrivateBrand(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<AskPricePrivateOrderChooseBrandBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AskPricePrivateOrderChooseBrandBean>, DefaultModelListener>(listener, false) {

                    // Returns true for every error, and the subscriber is constructed with false.
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }

                });
    }
}
