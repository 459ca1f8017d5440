/*
 * Lists a user's published short videos and deletes one, forwarding the caller's parameter map to
 * the API unchanged. Both calls run on the IO scheduler, are observed on the main thread, and
 * report to the listener through a ResponseSubscriber built with true as its second argument. The
 * list call parses the reply as ShortVideoDetailBean, and its onInterceptShowError returns true
 * for every error.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.WorksSmallVideoContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorksSmallVideoModelImpl implements WorksSmallVideoContract.IWorksSmallVideoModel {
    @Override
    public void publishVideoList(Map<String, String> map, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .publishVideoList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.<String>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>,DefaultModelListener>
                        (defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }
                });
    }

    @Override
    public void publishDelVideo(Map<String, String> map, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .publishDelVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.<String>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse,DefaultModelListener>
                        (defaultModelListener, true) {
                    // This override returns false for every error, unlike every other subscriber
                    // in these models, so the delete call gets the opposite answer from the list
                    // call for any error.
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return false;
                    }
                });
    }
}
