/*
 * Fetches an article list through getArticleList with a caller-supplied map and passes the
 * BaseResponse<MarketArticleBean> result to a DefaultModelListener. The network call runs on the
 * RxJava IO scheduler and the result is observed on the Android main thread. The listener's
 * transformer is composed in before a ResponseSubscriber bound to the listener subscribes.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.MarketArticleBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseArticleContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseArticleModelImpl implements ChooseArticleContract.IChooseArticleModel {
    @Override
    public void getArticleList(Map<String, String> map, DefaultModelListener modelListener) {
        NetWorkUtils.getInstance().requestApi().getArticleList(map)
                .subscribeOn(Schedulers.io())//IO线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//主线程处理返回结果
                .compose(modelListener.getRxTransformer())//取消订阅
                .subscribe(new ResponseSubscriber<BaseResponse<MarketArticleBean>, DefaultModelListener>(modelListener, true) {
                    // Returns true for every throwable, alongside the flag true passed to the
                    // constructor.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
