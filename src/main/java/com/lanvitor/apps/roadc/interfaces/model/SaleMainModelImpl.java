/*
 * Fetches the data behind getTopSalesParams with an empty map and parses the answer as
 * TopSalesParamsBean. It delivers the result on the main thread through the callback's
 * transformer.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.TopSalesParamsBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SaleMainContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaleMainModelImpl implements SaleMainContract.ISaleRankingModel {
    @Override
    public void getTopSalesParams(DefaultModelListener callback) {
        // The map is empty and no filters are sent, so every call sends an identical request.
        HashMap<String, String> map = new HashMap<>();
        NetWorkUtils.getInstance().requestApi()
                .getTopSalesParams(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TopSalesParamsBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    // Returns true for any Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
