/*
 * Loads the two sections of a live-stream home tab. The top section comes from the liveLing
 * endpoint as a LiveingBean, and the bottom section comes from liveAnnounce as a HomeAllBean. Both
 * take a caller-built map and run independently on the IO scheduler with results on the main
 * thread. Nothing here orders or joins them, so the caller decides whether to issue both and in
 * which order.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.HomeAllBean;
import com.lanvitor.apps.roadc.bean.live.LiveingBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HomeLiveChildrenContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeLiveChildrenModelImpl implements HomeLiveChildrenContainer.IHomeLiveChildrenModel {
    @Override
    public void getHomeLiveTop(Map<String, String> params, DefaultModelListener iUserCase) {
        //直播頂部信息
        NetWorkUtils.getInstance()
                .requestApi()
                .liveLing(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveingBean>, DefaultModelListener>(iUserCase, true) {
                    // Returns true for every throwable, so all errors of the top request take the
                    // intercept path.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getHomeLiveBottom(Map<String, String> params, DefaultModelListener iUserCase) {
        //直播預告信息
        NetWorkUtils.getInstance()
                .requestApi()
                .liveAnnounce(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomeAllBean>, DefaultModelListener>(iUserCase, true) {
                    // Uses the same all-true interception as the top request. Because the two
                    // calls are independent, one may fail while the other still delivers its data.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
