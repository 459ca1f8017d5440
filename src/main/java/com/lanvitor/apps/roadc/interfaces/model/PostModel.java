/*
 * Carries out the network work for articles: uploading one multipart image part, fetching the
 * topic list, loading article content in two ways, and publishing. Each method builds an RxJava
 * request on the shared API, subscribes it on the IO scheduler and observes it on the main thread.
 * It then applies the callback's transformer before a ResponseSubscriber consumes the result. No
 * fields are kept, so calls are independent, and results reach the caller only through the
 * callback.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.article.PublishArticleBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.PostContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostModel implements PostContract.Model {
    @Override
    public void publishUpload(MultipartBody.Part part, DefaultModelListener callback) {
        // The part is sent as the caller built it; this method adds no other form fields.
        NetWorkUtils.getInstance().requestApi()
                .publishUpload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PushlishImageBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    // Returns true for any Throwable, as do the other overrides in this class.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void showTopicList(DefaultModelListener callback) {
        // Topics take no parameters. This subscriber is raw-typed with no onInterceptShowError
        // override, so the error hook keeps ResponseSubscriber's own behaviour.
        NetWorkUtils.getInstance().requestApi()
                .getAllTopics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber(callback, true, new ResponseStatus[0]));
    }

    @Override
    public void getArticleData(Map<String, String> map, DefaultModelListener callback) {
        NetWorkUtils.getInstance().requestApi()
                .getArticleData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    public void getArticleDataWeb(Map<String, String> map, DefaultModelListener callback) {
        NetWorkUtils.getInstance().requestApi()
                .getArticleDataWeb(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void authorArticlePublish(Map<String, String> map, DefaultModelListener callback) {
        // The caller's map is the whole request for publishing, and the answer is parsed as
        // PublishArticleBean.
        NetWorkUtils.getInstance().requestApi()
                .authorArticlePublish(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PublishArticleBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

}
