/*
 * Builds a keyword-and-page query for a dealer search and sends it through the API's yiluDealers
 * call, with the result handed to a ResponseSubscriber wrapped around the listener.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchCarShopContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchCarShopModelImpl implements SearchCarShopContract.ISearchResultModel {

    @Override
    public void getSearchResult(String keyword, String page, DefaultModelListener listener) {
        // A fresh map is built on each call; HashMap accepts null values, so a null keyword or
        // page is stored as is and reaches the request unchanged.
        Map<String, String> para = new HashMap<String, String>();
        para.put("keyword", keyword);
        para.put("page", page);

        NetWorkUtils.getInstance().requestApi().yiluDealers(para).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));

    }

}
