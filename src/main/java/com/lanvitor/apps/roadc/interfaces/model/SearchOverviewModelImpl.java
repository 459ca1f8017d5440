/*
 * Sends a keyword-and-page search to the API's searchIndex call; the request runs on the IO
 * scheduler, and its result is observed on the Android main thread and handed to a
 * ResponseSubscriber over the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchOverviewContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchOverviewModelImpl implements SearchOverviewContract.ISearchResultModel {

    @Override
    public void getSearchResult(String keyword, String page, DefaultModelListener listener) {
        // The keys are fixed as keyword and page, and both values pass through as strings without
        // checks.
        Map<String, String> para = new HashMap<String, String>();
        para.put("keyword", keyword);
        para.put("page", page);

        NetWorkUtils.getInstance().requestApi().searchIndex(para).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));

    }

}
