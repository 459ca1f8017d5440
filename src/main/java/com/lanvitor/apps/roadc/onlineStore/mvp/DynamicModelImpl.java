/*
 * Fetches one page of the shop dynamic list. The arguments become string query parameters and the
 * request runs on an RxJava IO thread. Results arrive on the Android main thread, where a
 * ResponseSubscriber forwards them to the caller's listener.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;
import com.lanvitor.apps.roadc.onlineStore.bean.DynamicBeanResult;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicModelImpl implements DynamicContract.IShopDynamicModel {
    @Override
    public void getShopDynamicList(int page, String brokerBuid, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Concatenating with an empty string turns a null brokerBuid into the text "null", never a
        // null map value.
        map.put("brokerBuid", brokerBuid + "");
        NetWorkUtils.getInstance().requestApi().getOnlineStoreDynamicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<DynamicBeanResult>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
