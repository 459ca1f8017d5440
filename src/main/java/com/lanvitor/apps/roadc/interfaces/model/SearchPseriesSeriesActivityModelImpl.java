/*
 * Forwards a caller-built parameter map to the API's authorArticleSearchPseries call and delivers
 * the response to the given listener through a ResponseSubscriber, keeping no state between calls.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchPseriesSeriesActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPseriesSeriesActivityModelImpl implements SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityModel {

    @Override
    public void searchPseries(Map<String, String> para, DefaultModelListener modelCallBack) {
        // The map is passed straight to the API call without checks; the IO scheduler runs the
        // request and the Android main thread receives its result.
        NetWorkUtils.getInstance().requestApi().authorArticleSearchPseries(para).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(modelCallBack.getRxTransformer())
                .subscribe(new ResponseSubscriber(modelCallBack,true));

    }
}
