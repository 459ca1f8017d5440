/*
 * Requests a news list by forwarding the caller's map to the API's yiluNews call, running it on
 * the IO scheduler and observing on the Android main thread before the listener's transformer
 * applies.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchChooseMessageContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchChooseMessageModelImpl implements SearchChooseMessageContract.IChooseMessageModel {
    @Override
    public void getPserNewsList(Map<String, String> map,DefaultModelListener listener){
        // Nothing is returned; the outcome reaches the caller only through the ResponseSubscriber
        // built from the listener.
        NetWorkUtils.getInstance().requestApi().yiluNews(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener,true));
    }
}
