/*
 * Two requests share one pattern: the caller's map is sent to either getHotSearch or
 * searchAssociate, run on the IO scheduler, observed on the Android main thread, passed through
 * the listener's transformer and consumed by a ResponseSubscriber typed to
 * BaseResponse<SearchBean>. The two methods share no state, so they may be called in any order.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.search.SearchBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchModelImpl implements SearchContract.ISearchModel {
    @Override
    public void getModelBaseInfo(Map<String, String> map, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().getHotSearch(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SearchBean>, DefaultModelListener>(listener, true) {
                    // The anonymous subclass returns true from onInterceptShowError for every
                    // Throwable, and getSearchContent repeats the same override.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getSearchContent(Map<String, String> map, DefaultModelListener listener){
        // This call uses the same response type as getModelBaseInfo, so both calls hand the same
        // kind of SearchBean data to the listener.
        NetWorkUtils.getInstance().requestApi().searchAssociate(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SearchBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
