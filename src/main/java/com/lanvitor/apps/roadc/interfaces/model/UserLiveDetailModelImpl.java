/*
 * Builds small parameter maps for a live-stream detail screen and sends three requests: loading a
 * live item's detail, following its author and booking a reservation. Each call fills a fresh
 * HashMap, runs on the IO scheduler with results observed on the main thread, and reports through
 * the given listener via a ResponseSubscriber. Only getDetail uses a typed subscriber
 * (BaseResponse of LiveListBean) with false as its second argument and onInterceptShowError
 * returning true for every error. The other two methods use the plain subscriber with true.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.UserLiveDetailContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserLiveDetailModelImpl implements UserLiveDetailContract.IUserLiveDetailModel {
    @Override
    public void getDetail(String id, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        NetWorkUtils.getInstance().requestApi()
                .userLiveDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveListBean>, DefaultModelListener>
                        (defaultModelListener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }
                });
    }

    @Override
    public void attentionLiveAuthor(String authorId, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        // The "type" value is the fixed string "1" on every call, so this method never sends any
        // other type.
        params.put("smid", authorId);
        params.put("type", "1");
        NetWorkUtils.getInstance().requestApi()
                .attentionLiveAuthor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }

    @Override
    public void addReservation(String announceId, String authorId, int type, String startLiveTime, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("announce_id", announceId);
        params.put("author_id", authorId);
        // The int type is turned into its decimal text, so 2 becomes "2". startLiveTime is sent
        // exactly as the caller formatted it.
        params.put("type", String.valueOf(type));
        params.put("live_start_time", startLiveTime);
        NetWorkUtils.getInstance().requestApi()
                .addReservation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }
}
