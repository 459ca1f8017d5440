/*
 * Loads one page of the recommendation feed and returns it as an IndexIndexBean through the
 * caller's DefaultModelListener. The page number is sent as a string, the request runs on the I/O
 * scheduler, and the result is observed on the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.IndexChildTuiJianContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexChildTuiJianModelImpl implements IndexChildTuiJianContract.IIndexChildTuiJianModel {

    @Override
    public void getIndexChildTuiJianData(int page, DefaultModelListener listener) {
        Map map = new HashMap();
        // page is converted by concatenation, e.g. 1 becomes "1"; it is not range-checked.
        map.put("page", page + "");
        NetWorkUtils.getInstance().requestApi().getIndexChildTuiJianData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(final Throwable e) {
                        // Returns true for every throwable, the same as the other index models.
                        return true;
                    }
                });
    }
}
