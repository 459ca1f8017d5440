/*
 * Requests the list of video categories with no parameters and hands the result, parsed as
 * VideoGetCateListBean, to the listener. The call runs on the IO scheduler, results arrive on the
 * main thread, and the subscriber's onInterceptShowError returns true for every error.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.VideoGetCateListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.VideoFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoFragmentModelImpl implements VideoFragmentContainer.IVideoFragmentModel{

    @Override
    public void getCateList(final DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .videoGetCateList(new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.<String>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<VideoGetCateListBean>,DefaultModelListener>
                        (defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }
                });
    }
}
