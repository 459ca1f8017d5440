/*
 * Backs the "my" home page with two independent asynchronous requests. One loads the MineBean home
 * info with no parameters; the other sends a new show mode and reads back a SetShowModeBean. Both
 * use the same chain: IO-thread subscription, main-thread delivery, the listener's own
 * transformer, and a ResponseSubscriber. Neither depends on the other, so they may be called in
 * any order.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.SetShowModeBean;
import com.lanvitor.apps.roadc.bean.my.MineBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MyFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的主页 module
 */
public class MyFragmentModelImpl implements MyFragmentContainer.IMyFragmentModel {

    /**
     * myIndex passes Collections.emptyMap(), an immutable empty map. No parameters are sent, and
     * no map is allocated per call.
     */
    @Override
    public void myIndex(final DefaultModelListener listener) {
        //我的首页信息
        NetWorkUtils.getInstance()
                .requestApi()
                .myIndex(Collections.<String, String>emptyMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }

    /**
     * setShowMode puts the given string under "show_mode" as-is. HashMap accepts null values, so a
     * null showMode goes into the map rather than being rejected.
     */
    @Override
    public void setShowMode(String showMode, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("show_mode", showMode);
        NetWorkUtils.getInstance()
                .requestApi()
                .setShowMode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SetShowModeBean>, DefaultModelListener>(listener, true) {


                    // Returns true for any error.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
}
