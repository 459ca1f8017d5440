/*
 * Requests a price-ranking list from getPriceRankingList, built from page, address, pbid, price
 * and rank, each passed as a string map entry.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.PriceRankingContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PriceRankingModelImpl implements PriceRankingContainer.IPriceRankingModel {
    @Override
    public void getData(String page, String address, String pbid, String price, String rank, DefaultModelListener callback) {
        // Values are stored exactly as given. A HashMap accepts null, so a null argument is kept
        // as a null entry rather than dropped.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("address", address);
        map.put("pbid", pbid);
        map.put("price", price);
        map.put("rank", rank);
        // The subscriber is raw-typed with no override, so the response is not tied to a bean type
        // here.
        NetWorkUtils.getInstance().requestApi()
                .getPriceRankingList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber(callback, true, new ResponseStatus[0]));
    }
}
