/*
 * Runs three kinds of live search for a keyword: all results, authors and live streams, each
 * against its own endpoint and with its own response bean. Each call builds a fresh map, tags it
 * with the search type, runs on the io scheduler and reports to the listener on the Android main
 * thread through a subscriber whose error hook returns true. All three pass false as the
 * ResponseSubscriber flag, where every other model shown here passes true.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveSearchResultAllBean;
import com.lanvitor.apps.roadc.bean.live.LiveSearchResultAuthorBean;
import com.lanvitor.apps.roadc.bean.live.LiveSearchResultLivingBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveSearchContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveSearchModelImpl implements LiveSearchContract.ILiveSearchModel {

    @Override
    public void getLiveSearchResultAll(String keyWord, DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        //type : 0-所有,1-作者,2-直播
        map.put("type","0");
        // The all-results search sends no page key, unlike the author and live searches.
        map.put("keyword", keyWord);
        NetWorkUtils.getInstance().requestApi().liveSearchAllResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<LiveSearchResultAllBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveSearchResultAllBean>,DefaultModelListener>(listener, false) {
                    // Returns true for every Throwable, so all search failures take the same path
                    // through ResponseSubscriber.
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }

    @Override
    public void getLiveSearchResultAuthor(int page, String keyWord, DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        //type : 0-所有,1-作者,2-直播
        map.put("page", String.valueOf(page));
        map.put("type","1");
        map.put("keyword", keyWord);
        NetWorkUtils.getInstance().requestApi().liveSearchAuthorResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<LiveSearchResultAuthorBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveSearchResultAuthorBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }

    @Override
    public void getLiveSearchResultLive(int page, String keyWord, DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        //type : 0-所有,1-作者,2-直播
        map.put("page", String.valueOf(page));
        // Same keys as the author search but with type "2"; only the endpoint and response bean
        // differ, so a change to the shared keys belongs in both methods.
        map.put("type","2");
        map.put("keyword", keyWord);
        NetWorkUtils.getInstance().requestApi().liveSearchLiveResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<LiveSearchResultLivingBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveSearchResultLivingBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }
}
