/*
 * Fetches the current user's creative-center data with a request that takes no caller input. The
 * call is scheduled on the IO scheduler and observed on the Android main thread. The listener's
 * own transformer is applied, and a ResponseSubscriber bound to that listener receives the result,
 * so the method returns before any data arrives.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CommonPseriesModelListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CreativeCenterctivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreativeCenterctivityModelImpl implements CreativeCenterctivityContainer.ICreativeCenterctivityModel {

    @Override
    public void myWorksCenter(DefaultModelListener mViewCallBack) {
        //我的创作中心
        HashMap<String, String> map = new HashMap<>();
        // The parameter map stays empty. The anonymous subscriber overrides nothing, so
        // ResponseSubscriber's base handling applies unchanged.
        NetWorkUtils.getInstance()
                .requestApi()
                .myWorksCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mViewCallBack.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CommonPseriesModelListBean>, DefaultModelListener>(mViewCallBack, true) {

                });

    }
}
