/*
 * Requests one page of market articles and delivers the BaseResponse<MarketArticleBean> to the
 * caller's listener on the Android main thread. Only the page is sent; unlike the live list, no
 * pageSize key is added.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.MarketArticleBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MarketArticleListContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 行业文章列表数据Model
 */

public class MarketArticleListModelImpl implements MarketArticleListContainer.IMarketArticleListModel {
    @Override
    public void getMarketArticle(int page, final DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // page+"" turns the int into its decimal text, so page 1 is sent as "1". Zero or negative
        // values pass through unchecked.
        params.put("page", page+ "");
        NetWorkUtils.getInstance()
                .requestApi()
                .getMarketArticle(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MarketArticleBean>, DefaultModelListener>(listener, true) {
                    // Returns true for any Throwable, whatever its type.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
