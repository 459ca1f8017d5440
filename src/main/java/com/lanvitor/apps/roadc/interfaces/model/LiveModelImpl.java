/*
 * Loads the categories and activities for the live screen with one request that carries no
 * parameters, delivering the response to the listener on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveFragmentContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveModelImpl implements LiveFragmentContract.ILiveFragmentModel {

    @Override
    public void getLiveData(DefaultModelListener listener) {
        // The map stays empty; it is still passed because getCategoriesNActivities takes a map
        // argument.
        HashMap<String,String> map = new HashMap<>();

        NetWorkUtils.getInstance().requestApi().getCategoriesNActivities(map)
                .subscribeOn(Schedulers.io())//请求网络进行订阅
                .observeOn(AndroidSchedulers.mainThread())//数据返回后在UI线程处理
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
