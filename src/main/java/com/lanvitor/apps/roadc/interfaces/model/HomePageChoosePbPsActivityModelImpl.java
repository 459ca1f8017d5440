/*
 * Fetches series data for one pbid through three requests, each returning its result through the
 * caller's DefaultModelListener. Each method builds a parameter map, calls the matching endpoint
 * on the API object from NetWorkUtils.getInstance(), and subscribes a ResponseSubscriber wrapping
 * that listener. The class keeps no fields, so calls share no state and can be made in any order.
 * Each call starts its own subscription; the request runs on RxJava's I/O scheduler and results
 * are observed on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ComparePsPseriesBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HomePageChoosePbPsActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePageChoosePbPsActivityModelImpl implements HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityModel {


    @Override
    public void dealerPseries(String pbid, String uid, final DefaultModelListener listener) {
        // pbid and uid go into the map unchanged, so a null argument is stored as a null value,
        // which HashMap accepts.
        Map<String, String> maps = new HashMap<>();
        maps.put("pbid", pbid);
        maps.put("uid", uid);
        // subscribeOn moves the request onto the I/O scheduler and observeOn hands results to the
        // main thread; compose comes after observeOn, so operators the listener's transformer adds
        // see main-thread emissions unless the transformer switches schedulers itself.
        NetWorkUtils.getInstance().requestApi().dealerPseries(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ComparePsPseriesBean>, DefaultModelListener>(listener, true) {
                    // Returns false for every throwable, whatever its type; both overrides in this
                    // class do this, while the other model classes here return true.
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return false;
                    }
                });
    }

    @Override
    public void salesHomePseries(String pbid, String smid, DefaultModelListener listener) {
        // Same pipeline as dealerPseries, with smid in place of uid and the salesHomePseries
        // endpoint, and the same ComparePsPseriesBean response type.
        Map<String, String> maps = new HashMap<>();
        maps.put("pbid", pbid);
        maps.put("smid", smid);
        NetWorkUtils.getInstance().requestApi().salesHomePseries(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ComparePsPseriesBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        return false;
                    }
                });
    }

    @Override
    public void offerCarPseries1(String pbid, DefaultModelListener listener) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pbid", pbid);
        // There is no onInterceptShowError override here, and the response is the raw
        // BaseResponse, so the listener receives an untyped payload.
        NetWorkUtils.getInstance().requestApi().offerCarPseries1(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true));
    }
}
