/*
 * Fetches the app's basic data for the splash screen from the otherGetBasicData endpoint, each
 * time with a new empty parameter map. There are two overloads. One routes the reply through the
 * listener's Rx transformer and a ResponseSubscriber. The other subscribes the caller's
 * MVCResponseSubscriber directly to the scheduled observable.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.OpenScreenBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.interfaces.contract.SplashActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivityModelImpl implements SplashActivityContainer.ISplashActivityModel {

    @Override
    public void otherGetBasicData(DefaultModelListener listener) {
        HashMap<String, String> params = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().otherGetBasicData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<OpenScreenBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<OpenScreenBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void otherGetBasicData(MVCResponseSubscriber subscriber) {
        // No listener transformer is applied here. The caller's subscriber receives the
        // io-to-main-thread observable as it is and handles results and errors itself.
        HashMap<String, String> params = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().otherGetBasicData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
