/*
 * Sends the caller's map to the myCollectActivityList endpoint and parses the reply as
 * BaseResponse<MyJoinActivityListBean>. The result is handed to the listener on the Android main
 * thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.my.MyJoinActivityListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MyJoinActivityListContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyJoinActivityListModelImpl implements MyJoinActivityListContract.IMyJoinActivityListModel{

    /**
     * getData takes the listener first and the map second, the reverse of the other map-taking
     * models here. Callers must pass them in that order. No keys are added to the map.
     */
    @Override
    public void getData(final DefaultModelListener listener, Map<String, String> map) {

        NetWorkUtils.getInstance()
                .requestApi()
                .myCollectActivityList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyJoinActivityListBean>, DefaultModelListener>(listener, true) {


                    // Returns true for any Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
