/*
 * Sends the caller's map to userShopSelectionContent and delivers the BaseResponse<MySiftBean> to
 * the listener on the Android main thread. The method returns before the request finishes.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.my.MySiftBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MySiftContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySiftModel implements MySiftContract.Model{
    /**
     * No parameters are added or checked here, so an empty map sends the request with none. The
     * listener must be non-null because its transformer is fetched first.
     */
    @Override
    public void userShopSelectionContent(Map<String, String> map, final DefaultModelListener listener) {
        NetWorkUtils.getInstance()
                .requestApi()
                .userShopSelectionContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MySiftBean>, DefaultModelListener>(listener, true) {
                    // Returns true for any Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
