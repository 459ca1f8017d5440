/*
 * Handles the long-video upload screen's requests: publishing an article, refreshing the video
 * upload auth, loading article data in two forms, and listing all topics. Each method passes its
 * map, or no map, straight to one endpoint, runs it on the io scheduler, observes on the Android
 * main thread, applies the listener's transformer, and subscribes with a ResponseSubscriber whose
 * second argument is true. The class keeps no state, so the order of calls is up to the caller.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.UploadLongVideoActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadLongVideoActivityModelImpl implements UploadLongVideoActivityContainer.IUploadLongVideoActivityModel {

    @Override
    public void authorArticlePublish(HashMap<String, String> params, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().authorArticlePublish(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void refreshVideoAuth(Map<String, String> params, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().publishVideoRefreshVideoAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void authorArticleArticleData(Map<String, String> params, DefaultModelListener listener) {
        // Calls the endpoint named authorArticleGetArticleData. The reply stays an untyped
        // BaseResponse, while getArticleDataWeb below asks for ArticleContentBean.
        NetWorkUtils.getInstance().requestApi().authorArticleGetArticleData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void getArticleDataWeb(Map<String, String> params, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().authorArticleGetArticleDataWeb(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<ArticleContentBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void showTopicList(DefaultModelListener listener) {//话题
        // The endpoint takes no parameters, so every call asks for the same full list.
        NetWorkUtils.getInstance().requestApi().getAllTopics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
