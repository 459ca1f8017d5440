/*
 * Loads models for the private-order ask-price flow from leadGetPrivateModes, given a uid and a
 * series id. The two ids are put into a new map, and the request runs on the io scheduler. Its
 * BaseResponse<AskPricePrivateOrderChoosePseriesBean> reaches the listener on the Android main
 * thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChoosePseriesBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePrivateOrderChooseModelContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPricePrivateOrderChooseModelModelImpl implements AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelModel {

    @Override
    public void leadGetPrivateModes(String uid, String pseid, final DefaultModelListener listener) {
        // The parameter pseid is sent under the key psid, so leadGetPrivateModes("u1", "s9", l)
        // sends {uid=u1, psid=s9}.
        Map<String,String> map =new HashMap<>();
        map.put("uid",uid);
        map.put("psid",pseid);
        // The response is typed with the same AskPricePrivateOrderChoosePseriesBean that the
        // series loader uses.
        NetWorkUtils.getInstance().requestApi()
                .leadGetPrivateModes(map)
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
