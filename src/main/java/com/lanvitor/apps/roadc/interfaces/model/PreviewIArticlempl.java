/*
 * Loads article content by passing the caller's map to getArticleData, the same endpoint
 * PostModel.getArticleData uses. The ArticleContentBean response is delivered on the main thread
 * through the callback's transformer.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.PreviewArticleContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreviewIArticlempl implements PreviewArticleContract.IPreviewArticleModel {
    @Override
    public void getArticleData(Map<String, String> map, DefaultModelListener callback) {
        NetWorkUtils.getInstance().requestApi()
                .getArticleData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    // Returns true for every Throwable. callback must be non-null, because
                    // getRxTransformer is called on it before subscribing.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
