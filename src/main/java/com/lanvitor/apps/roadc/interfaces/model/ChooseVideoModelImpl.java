/*
 * Requests short-video details. The caller's map goes to the getPserSmallVideo API call on the io
 * scheduler, and the BaseResponse<ShortVideoDetailBean> result is observed on the Android main
 * thread and handed to the given listener through a ResponseSubscriber.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseVideoContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseVideoModelImpl implements ChooseVideoContract.IChooseVideoModel {
    /**
     * The interface method is getPserNewsSmallVideo, but the API method invoked is
     * getPserSmallVideo. The subscriber is built with true as its second argument.
     */
    @Override
    public void getPserNewsSmallVideo(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .getPserSmallVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>, DefaultModelListener>(listener,true){

                    // Answers true for every Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
