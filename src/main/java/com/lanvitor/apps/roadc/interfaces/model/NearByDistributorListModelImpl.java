/*
 * Fetches one page of nearby shops. It builds proid, pbid and page parameters and delivers the
 * BaseResponse<NearByShopBean> to the listener on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.NearByShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NearByDistributorListContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearByDistributorListModelImpl implements NearByDistributorListContainer.INearByDistributorListModel {
    @Override
    public void getPriceReduceNearbyShop(String proid, String pbid, int page, final DefaultModelListener listener) {
        // Values go in as given, and HashMap allows nulls, so a null proid or pbid is stored
        // rather than rejected.
        Map<String, String> params = new HashMap<>();
        params.put("proid", proid);
        params.put("pbid", pbid);
        // page is sent as decimal text, so 3 becomes "3". No page size is set, unlike the live
        // list.
        params.put("page", page+ "");
        NetWorkUtils.getInstance()
                .requestApi()
                .getPriceReduceNearbyShop(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<NearByShopBean>, DefaultModelListener>(listener, true) {
                    // Returns true for every error.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
}
