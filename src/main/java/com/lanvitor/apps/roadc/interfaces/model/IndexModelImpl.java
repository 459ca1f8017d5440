/*
 * Fetches category list data for the index page through the shared API service and hands the
 * response to the caller's listener. The request runs on the RxJava io scheduler and the result is
 * observed on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.IndexFragmentContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 今日生产门户主页Model
 * @Deprecated
 */
@Deprecated
public class IndexModelImpl implements IndexFragmentContract.IIndexFragmentModel {

    @Override
    public void indexIndexData(final DefaultModelListener listener) {
        // The map stays empty, so getCateList is called with no query parameters.
        HashMap<String,String> map = new HashMap<String,String>();

        NetWorkUtils.getInstance().requestApi().getCateList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
