/*
 * Fetches top-sales ranking data by passing the caller's query map to the API's getTopSales call
 * and delivering the outcome to a DefaultModelListener through a ResponseSubscriber.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.TopSalesBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SaleRankingContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaleRankingModelImpl  implements SaleRankingContract.ISaleRankingModel{
    @Override
    public void getTopSales(Map<String, String> map, DefaultModelListener defaultModelListener) {
        // The map goes to the request unchanged; subscribeOn runs the call on RxJava's IO
        // scheduler, observeOn moves results to the Android main thread, and the listener's
        // transformer is applied after that switch, so its operators see emissions on the main
        // thread.
        NetWorkUtils.getInstance().requestApi().getTopSales(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TopSalesBean>, DefaultModelListener>(defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }
}
