/*
 * Requests live detail data for one id and hands the reply to the caller's DefaultModelListener.
 * getDetail wraps the id in a request map and starts the call on the RxJava IO scheduler. It
 * observes results on the Android main thread, applies the listener's own transformer and
 * subscribes a ResponseSubscriber bound to that listener, returning before any reply arrives.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AuthorLiveDetailContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorLiveDetailModelImpl implements AuthorLiveDetailContract.IAuthorLiveDetailModel {
    @Override
    public void getDetail(String id, DefaultModelListener modelListener) {
        // A new map is built on each call and holds only the "id" key, so this method adds no
        // other parameters; a null id is stored as a null value, which HashMap accepts.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        NetWorkUtils.getInstance().requestApi().liveDetail(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<LiveListBean>, DefaultModelListener>(modelListener, false) {
                    // Returns true whatever the throwable is.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
