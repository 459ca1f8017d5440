/*
 * Requests one page of the new index feed and delivers a BaseResponse of IndexIndexBean to a
 * DefaultModelListener on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.IndexNewContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexNewModelImpl implements IndexNewContract.IIndexNewModel {

    @Override
    public void getIndexNewData(int page, DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        // Concatenating with an empty string turns the int into its decimal text, so page 3 is
        // sent as "3".
        map.put("page", page + "");
        NetWorkUtils.getInstance().requestApi().getIndexNewData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<IndexIndexBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexBean>,DefaultModelListener>(listener, true) {
                    // Returns true for every Throwable, so this subscriber answers the error hook
                    // the same way whatever the failure is.
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }
}
