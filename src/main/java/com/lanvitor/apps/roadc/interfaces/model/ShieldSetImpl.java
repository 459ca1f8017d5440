/*
 * Lists and deletes user shield entries through two independent API calls, userShieldList and
 * userShieldDel, each taking a caller-built map. Both run on the IO scheduler, observe on the
 * Android main thread, apply the listener's transformer and end in a ResponseSubscriber whose
 * onInterceptShowError returns true. The class keeps no state, so refreshing the list after a
 * deletion is left to the caller.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.UserShieldBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ShieldSetContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShieldSetImpl implements ShieldSetContract.IShieldSetModel {
    @Override
    public void userShieldList(Map<String, String> mMap, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().userShieldList(mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<UserShieldBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void userShieldDel(Map<String, String> delMap, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().userShieldDel(delMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
